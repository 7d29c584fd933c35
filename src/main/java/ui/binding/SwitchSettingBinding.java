/*
 * Keeps a CustomSwitchLayout, an inner LinearLayout container and a toolbar under a LinearLayout
 * root, as final fields set once; getRoot returns the outer LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.ui.customs.CustomSwitchLayout;

public final class SwitchSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomSwitchLayout switchLayout;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The switch comes second and container third; rootView and container are both LinearLayout,
     * so only argument position keeps the outer root from being stored as container.
     */
    public SwitchSettingBinding(
        @NonNull LinearLayout rootView,
        @NonNull CustomSwitchLayout switchloginlayout,
        @NonNull LinearLayout container,
        @NonNull CustomToolbarTextAlign toolbar
    ) {
        this.rootView = rootView;
        this.switchLayout = switchloginlayout;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
