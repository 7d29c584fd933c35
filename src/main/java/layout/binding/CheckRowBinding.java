/*
 * Holds the five views of a checkbox, icon and two-text row so that callers reach them as fields
 * instead of looking them up by id.
 */
package layout.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Type-safe view access for the checkbox + icon + text row layout. */
public final class CheckRowBinding implements ViewBinding {

    /**
     * The row's top-level view, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final CheckBox checkBox;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    public CheckRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
