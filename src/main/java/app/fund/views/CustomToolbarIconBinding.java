/*
 * Gives typed access to a custom text-aligned toolbar and the icons on its left and right, all
 * under one ConstraintLayout root. The views are passed in already found. The constructor takes
 * the toolbar before the two icons, unlike the field order, so callers must follow the parameter
 * order, not the field order. getRoot returns the root layout.
 */
package app.fund.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

public final class CustomToolbarIconBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public CustomToolbarIconBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
