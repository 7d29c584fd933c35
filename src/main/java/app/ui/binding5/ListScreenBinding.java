/*
 * Holds the views of a list screen: a toolbar, a RecyclerView, a shimmer placeholder, a
 * swipe-refresh container and a ViewSwitcher, all under a LinearLayout root. getRoot returns that
 * root for RootBinding.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.ui.root.RootBinding;

public final class ListScreenBinding implements RootBinding
{
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerLayout shimmerLayout;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Only stores references, so the caller chooses which toolbar, list, placeholder, refresh
     * container and switcher go together.
     */
    public ListScreenBinding(@NonNull final LinearLayout root,
                             @NonNull final CustomToolbarTextAlign toolbar,
                             @NonNull final RecyclerView recyclerView,
                             @NonNull final ShimmerLayout shimmerLayout,
                             @NonNull final CustomSwipeRefreshLayout swipeRefresh,
                             @NonNull final ViewSwitcher viewSwitcher)
    {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.viewSwitcher = viewSwitcher;
    }

    /**
     * Returns the root LinearLayout as a plain View, and the other views stay reachable through
     * the public fields.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
