/*
 * Inflates the confirm-delete-address bottom sheet and exposes its root, delete row and close
 * icon. inflate looks up each required view in turn and records its ID just before each lookup.
 * The first lookup that gives null drops out of the labeled block, and the recorded ID becomes a
 * resource name in the thrown NullPointerException. The two getters return the same objects as the
 * public fields, under other names.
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

public final class DialogConfirmDeleteAddressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Constraint layout for delete func.
     */
    @NonNull
    public final ConstraintLayout deleteLayout;

    /**
     * Image view for close func.
     */
    @NonNull
    public final ImageView closeIcon;

    public DialogConfirmDeleteAddressBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout deleteLayout, @NonNull ImageView closeIcon) {
        this.rootLayout = rootLayout;
        this.deleteLayout = deleteLayout;
        this.closeIcon = closeIcon;
    }

    /**
     * implement DialogConfirmDeleteAddressBinding.
     * @param layoutInflater root
     * @return DialogConfirmDeleteAddressBinding
     */
    @NonNull
    public static DialogConfirmDeleteAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and no attach. The root must be a ConstraintLayout, or the cast
        // in the success branch throws ClassCastException.
        View rootLayout = layoutInflater.inflate(R.layout.dialog_bottom_sheet_confirm_delete_address, null, false);
        int id;
        // The block is never left by a break. Control falls out of it only when a check fails,
        // because the fully successful path returns from inside.
        missingId: {
            id = R.id.consDelete;
            ConstraintLayout deleteLayout = (ConstraintLayout) AppConstants.findViewById(R.id.consDelete, rootLayout);
            if (deleteLayout != null) {
                id = R.id.icClose;
                ImageView closeIcon = (ImageView) AppConstants.findViewById(R.id.icClose, rootLayout);
                if (closeIcon != null) {
                    id = R.id.ivIconDelete;
                    // ivIconDelete and tvDelete are checked for presence but not kept in the
                    // binding, so the layout must still contain both.
                    ImageView iconDelete = (ImageView) AppConstants.findViewById(R.id.ivIconDelete, rootLayout);
                    if (iconDelete != null) {
                        id = R.id.tvDelete;
                        TextView tvDelete = (TextView) AppConstants.findViewById(R.id.tvDelete, rootLayout);
                        if (tvDelete != null) {
                            return new DialogConfirmDeleteAddressBinding((ConstraintLayout) rootLayout, deleteLayout, closeIcon);
                        }
                    }
                }
            }
        }
        String missingId;
        // id holds the last ID set before the failed lookup. For example, if icClose is missing,
        // id is R.id.icClose and the message names that view.
        missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The delete row (consDelete), as the address list names it. */
    @NonNull
    public ConstraintLayout getBtnDelete() {
        return deleteLayout;
    }

    /** The close icon (icClose), as the address list names it. */
    @NonNull
    public ImageView getBtnCancel() {
        return closeIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

}
