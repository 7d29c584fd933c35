/*
 * Holds a dialog's root ConstraintLayout, custom toolbar, button, and title and subtitle texts.
 * The constructor copies each reference into a final field, and getRoot returns the root.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

public final class ToolbarDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Argument order is button, title, subtitle, root, toolbar, which differs from the field
     * order. The two TextViews share a type, so swapping them still compiles but binds title and
     * subtitle the wrong way round.
     */
    public ToolbarDialogBinding(@NonNull Button button, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ConstraintLayout rootLayout, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
    @NonNull public final CustomToolbarTextAlign toolbar;

    @NonNull public final Button button;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;
}
