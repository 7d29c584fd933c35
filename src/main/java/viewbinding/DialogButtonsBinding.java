/*
 * Holds one dialog's views: a root ConstraintLayout, a custom toolbar, a button, an icon and two
 * text views. The constructor copies each argument into a final field, and getRoot returns the
 * root. Nothing here inflates a layout or looks views up, so whoever builds this must already hold
 * every view.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Parameter order differs from field order: button first, toolbar last. The two TextViews
     * share a type, so swapping them still compiles but binds the wrong views.
     */
    public DialogButtonsBinding(@NonNull Button button, @NonNull ImageView iconImage, @NonNull TextView labelText,
                                @NonNull TextView valueText,@NonNull ConstraintLayout rootLayout, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.button = button;
        this.labelText=labelText;
        this.iconImage=iconImage;
        this.valueText=valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
    @NonNull public final CustomToolbarTextAlign toolbar;

    @NonNull public final Button button;

}
