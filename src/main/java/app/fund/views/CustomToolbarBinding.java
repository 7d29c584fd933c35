/*
 * Wraps a ConstraintLayout root and the custom text-aligned toolbar inside it, giving callers
 * typed access to the toolbar. The constructor takes views already found elsewhere, and getRoot
 * hands back the root for attaching to a parent.
 */
package app.fund.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

public final class CustomToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public CustomToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
