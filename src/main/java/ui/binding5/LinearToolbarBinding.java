/*
 * View binding holding a LinearLayout root and the custom toolbar view; getRoot returns the
 * LinearLayout, so the toolbar is reached only through its own field.
 */
package ui.binding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class LinearToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public LinearToolbarBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
