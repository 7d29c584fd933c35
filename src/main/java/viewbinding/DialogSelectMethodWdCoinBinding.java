/*
 * Inflates the select-method bottom sheet and keeps its root, its close icon and its two method
 * rows, address and username. inflate checks eight views in a fixed order: the close icon, four
 * arrow and method icons, the two rows, then the title. Only four views are stored; the rest must
 * exist but are dropped. id is set to each view just before its lookup, so when a check fails,
 * control leaves the labeled block and the NullPointerException names the first missing view.
 */
package viewbinding;

import app.util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.wd_coin.R;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectMethodWdCoinBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Image view for close func.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Constraint layout new address.
     */
    @NonNull
    public final ConstraintLayout addressLayout;

    /**
     * Constraint layout for username address.
     */
    @NonNull
    public final ConstraintLayout usernameLayout;

    public DialogSelectMethodWdCoinBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeIcon, @NonNull ConstraintLayout addressLayout, @NonNull ConstraintLayout usernameLayout) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.addressLayout = addressLayout;
        this.usernameLayout = usernameLayout;
    }

    /**
     * implement DialogSelectMethodWdCoinBinding.
     * @param layoutInflater root
     * @return DialogSelectMethodWdCoinBinding
     */
    @NonNull
    public static DialogSelectMethodWdCoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The root is cast to ConstraintLayout only on success. A layout with another root type
        // fails with ClassCastException at the return, after every lookup has passed.
        View rootLayout = layoutInflater.inflate(R.layout.dialog_bottom_sheet_select_method_wd_coin, null, false);
        int id;
        missingId: {
            id = R.id.icClose;
            ImageView closeIcon = (ImageView)AppConstants.findViewById(R.id.icClose, rootLayout);
            if (closeIcon != null) {
                // ivAddress, ivNextArrow, ivNextArrowUsername, ivUsername and tvTitle are checked
                // but not passed to the constructor. Removing any of them from the layout still
                // makes inflate throw.
                id = R.id.ivAddress;
                ImageView ivAddress = (ImageView)AppConstants.findViewById(R.id.ivAddress, rootLayout);
                if (ivAddress != null) {
                    id = R.id.ivNextArrow;
                    ImageView ivNextArrow = (ImageView)AppConstants.findViewById(R.id.ivNextArrow, rootLayout);
                    if (ivNextArrow != null) {
                        id = R.id.ivNextArrowUsername;
                        ImageView ivNextUsername = (ImageView)AppConstants.findViewById(R.id.ivNextArrowUsername, rootLayout);
                        if (ivNextUsername != null) {
                            id = R.id.ivUsername;
                            ImageView ivUsername = (ImageView)AppConstants.findViewById(R.id.ivUsername, rootLayout);
                            if (ivUsername != null) {
                                // The check order decides which ID is reported. With both
                                // lyMethodAddress and tvTitle missing, the message names
                                // lyMethodAddress because it is looked up first.
                                id = R.id.lyMethodAddress;
                                ConstraintLayout methodAddress = (ConstraintLayout)AppConstants.findViewById(R.id.lyMethodAddress,rootLayout);
                                if (methodAddress != null) {
                                    id = R.id.lyMethodUsername;
                                    ConstraintLayout methodUsername = (ConstraintLayout)AppConstants.findViewById(R.id.lyMethodUsername,rootLayout);
                                    if (methodUsername != null) {
                                        id = R.id.tvTitle;
                                        TextView titleSelectMethod = (TextView)AppConstants.findViewById(R.id.tvTitle, rootLayout);
                                        if (titleSelectMethod != null) {
                                            return new DialogSelectMethodWdCoinBinding((ConstraintLayout)rootLayout, closeIcon, methodAddress, methodUsername);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId;
        // Every branch sets id just before its lookup and never after it, so here id is the ID of
        // the view whose lookup gave null.
        missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
