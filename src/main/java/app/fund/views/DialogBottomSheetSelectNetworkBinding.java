/*
 * Binds the network selection bottom sheet. inflate resolves its close icon and RecyclerView and
 * stops with an exception naming the first required view it cannot find. The title is required but
 * not kept.
 */
package app.fund.views;

import app.util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.fund_pro.R;
import androidx.viewbinding.ViewBinding;

public final class DialogBottomSheetSelectNetworkBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final RecyclerView recyclerView;

    public DialogBottomSheetSelectNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icClose, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.icClose = icClose;
        this.recyclerView = recyclerView;
    }

    /**
     * Lookups run in the order close icon, list, title, and only a complete set produces a
     * binding.
     */
    @NonNull
    public static DialogBottomSheetSelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {

        // The view is inflated without a parent or attachment, so placing the root is left to the
        // caller.
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_select_network, null, false);

        // Id of the first required view that could not be found.
        int missingId = R.id.icClose;
        ImageView icClose = (ImageView) ViewFinder.findView(R.id.icClose, view);
        if (icClose != null) {
            // Recorded before the lookup, so a missing list is what the exception reports when the
            // close icon was found.
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerView, view);
            if (recyclerView != null) {
                missingId = R.id.tvTitle;
                if ((TextView) ViewFinder.findView(R.id.tvTitle, view) != null) {
                    return new DialogBottomSheetSelectNetworkBinding((ConstraintLayout) view, icClose, recyclerView);
                }
            }
        }

        // Reached only when some lookup returned null. The message carries the full resource name
        // of that id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
