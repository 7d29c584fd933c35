/*
 * Holds a refreshable list screen: a LinearLayout root, a toolbar, a swipe-refresh layout, a
 * recycler view and an extra ConstraintLayout. Despite its name, rootLayout is not the root;
 * getRoot returns the LinearLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The LinearLayout comes first and becomes root; the ConstraintLayout second becomes
     * rootLayout.
     */
    public ListRefreshBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView2, @NonNull CustomSwipeRefreshLayout customSwipeRefreshLayout, @NonNull CustomToolbarTextAlign customToolbarTextAlign) {
        this.root = linearLayout;
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView2;
        this.swipeRefresh = customSwipeRefreshLayout;
        this.toolbar = customToolbarTextAlign;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
