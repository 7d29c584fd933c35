/*
 * Binds the asset trade market bottom dialog layout. inflate builds the view tree, resolves the
 * close icon and the list, and fails at once if a required view is absent. The title view must
 * exist but is not stored, so callers can reach only the close icon and the RecyclerView.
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

public final class DialogBottomAssetTradeMarketBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final RecyclerView recyclerView;

    public DialogBottomAssetTradeMarketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icClose, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.icClose = icClose;
        this.recyclerView = recyclerView;

    }

    /**
     * Requires the close icon, the list and the title to exist, checked in that order, and keeps
     * references only to the first two.
     */
    @NonNull
    public static DialogBottomAssetTradeMarketBinding inflate(@NonNull LayoutInflater inflater) {

        // Inflated with no parent and not attached, so the caller decides where the root goes. The
        // root must be a ConstraintLayout or the cast at the end throws ClassCastException.
        View view = inflater.inflate(R.layout.dialog_bottom_asset_trade_market, null, false);

        // Id of the first required view that could not be found.
        int missingId = R.id.icClose;
        ImageView icClose = (ImageView) ViewFinder.findView(R.id.icClose, view);
        // missingId is moved forward before each lookup. So if icClose is found but recyclerView
        // is not, the exception names recyclerView.
        if (icClose != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerView, view);
            if (recyclerView != null) {
                missingId = R.id.tvTitle;
                if ((TextView) ViewFinder.findView(R.id.tvTitle, view) != null) {
                    return new DialogBottomAssetTradeMarketBinding((ConstraintLayout) view, icClose, recyclerView);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
