/*
 * Holds typed references to a layout whose root is a ConstraintLayout holding a button and a
 * toolbar. getRoot hands that root to whatever attaches the layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ButtonToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The button comes before the root here, unlike the field order. Each reference is stored as
     * given, with no check.
     */
    public ButtonToolbarBinding(@NonNull Button button, @NonNull ConstraintLayout rootView,
                                @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
