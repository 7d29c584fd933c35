/*
 * Holds the views of a constraint-layout row, a button, an image and a text view, as final fields,
 * and hands back the root through ViewBinding.getRoot.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintItemBinding implements ViewBinding {

    /**
     * Stores each view as passed: btnActionItem becomes actionButton, ivListItem becomes iconImage
     * and tvListItem becomes titleText.
     */
    public ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnActionItem, @NonNull ImageView ivListItem, @NonNull TextView tvListItem) {
        this.rootLayout = rootView;
        this.actionButton = btnActionItem;
        this.iconImage = ivListItem;
        this.titleText = tvListItem;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
