/*
 * View binding for a layout with an icon and a text label plus an inner content ConstraintLayout,
 * all under a ConstraintLayout root that getRoot returns.
 */
package ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * The icon is passed before the content layout, unlike the order in which the fields are
     * declared.
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull ConstraintLayout contentLayout, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
