/*
 * Holds the views of one two-line list item: a root ConstraintLayout, an icon, a title and a
 * subtitle. The constructor only stores the references it is given, and getRoot returns the root.
 * Nothing here inflates a layout or looks views up.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    public ItemTwoTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
                              @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.icon=icon;
        this.titleText=titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull public final ImageView icon;

    @NonNull public final TextView titleText;
}
