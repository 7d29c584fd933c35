/*
 * Inflates the select-network bottom sheet and binds its close icon and list. inflate looks up the
 * close icon, the RecyclerView and the title in that order, noting each ID first. The title must
 * exist but is not kept. A failed lookup drops out of the labeled block into a
 * NullPointerException naming the missing view, and getRoot returns the root ConstraintLayout.
 */
package viewbinding;

import app.util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.wd_coin.R;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectNetworkCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Image view for close layout.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Recycler view for list data.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public DialogSelectNetworkCoinBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeIcon,
                                          @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.recyclerView = recyclerView;
    }

    /**
     * implement DialogSelectNetworkCoinBinding.
     * @param layoutInflater root
     * @return DialogSelectNetworkCoinBinding
     */
    @NonNull
    public static DialogSelectNetworkCoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent. The root must be a ConstraintLayout for the cast on success.
        View rootLayout = layoutInflater.inflate(R.layout.dialog_bottom_sheet_select_network_coin, null, false);
        int id;
        missingId: {
            id = R.id.icClose;
            ImageView closeIcon = (ImageView)AppConstants.findViewById(R.id.icClose,rootLayout);
            if (closeIcon != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView)AppConstants.findViewById(R.id.recyclerView,rootLayout);
                if (recyclerView != null) {
                    // tvTitle is required but discarded. If it is missing, the binding cannot be
                    // built even though no field refers to it.
                    id = R.id.tvTitle;
                    TextView titleTextView = (TextView)AppConstants.findViewById(R.id.tvTitle, rootLayout);
                    if (titleTextView != null) {
                        return new DialogSelectNetworkCoinBinding((ConstraintLayout)rootLayout, closeIcon, recyclerView);
                    }
                }
            }
        }
        String missingId;
        // For example, when recyclerView is missing, id is R.id.recyclerView and the message ends
        // with its resource name.
        missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
