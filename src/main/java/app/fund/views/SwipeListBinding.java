/*
 * Holds a list screen whose root is a custom swipe-refresh layout, along with a loading container,
 * a progress bar, a RecyclerView, a second swipe-refresh layout and a ViewSwitcher; the
 * constructor stores them and getRoot returns the root.
 */
package app.fund.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding implements ViewBinding {
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * This is a second CustomSwipeRefreshLayout, distinct from rootView; because the two share a
     * type, mixing them up in the constructor call still compiles.
     */
    @NonNull
    public final CustomSwipeRefreshLayout emptySwipeRefresh;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    public SwipeListBinding(@NonNull CustomSwipeRefreshLayout rootView,
            @NonNull LinearLayout loadingContainer,
            @NonNull ProgressBar progress, @NonNull RecyclerView recyclerList,
            @NonNull CustomSwipeRefreshLayout emptySwipeRefresh, @NonNull ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.progress = progress;
        this.recyclerList = recyclerList;
        this.emptySwipeRefresh = emptySwipeRefresh;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
