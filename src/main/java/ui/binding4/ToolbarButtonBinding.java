/*
 * Holds a text-align toolbar and one button in a constraint layout root, the same three-view shape
 * as AlignedToolbarBinding but with no inflate or bind, so instances come only from the
 * constructor.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class ToolbarButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public ToolbarButtonBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull CustomToolbarTextAlign toolbar) {
        // References are kept exactly as passed.
        this.root = root;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
