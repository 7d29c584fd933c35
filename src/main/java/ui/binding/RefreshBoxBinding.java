/*
 * Holds a Button, a CustomBox, a CustomSwipeRefreshLayout and a toolbar under a ConstraintLayout
 * root. Unlike ListRefreshBinding, the refresh layout here is a child field, refreshLayout, and
 * getRoot returns the ConstraintLayout rather than the refresh view.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class RefreshBoxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CustomBox customBox;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The swiperefreshlayout argument is stored as refreshLayout; all fields are final, so these
     * references stay fixed for the binding's life.
     */
    public RefreshBoxBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button,
        @NonNull CustomBox customBox,
        @NonNull CustomSwipeRefreshLayout swiperefreshlayout,
        @NonNull CustomToolbarTextAlign toolbar
    ) {
        this.rootView = rootView;
        this.button = button;
        this.customBox = customBox;
        this.refreshLayout = swiperefreshlayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
