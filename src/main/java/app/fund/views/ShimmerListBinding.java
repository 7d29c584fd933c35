/*
 * Bundles the views of a list screen rooted in a CoordinatorLayout: an app bar, three text views,
 * a second coordinator, a list container, a RecyclerView, a custom swipe-refresh layout, a
 * ShimmerLayout, and status, message and footer texts. Every field is final and set once in the
 * constructor, which does no lookup or check of its own, so the caller must pass views that come
 * from the same inflated tree. getRoot returns the outer coordinator.
 */
package app.fund.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * contentLayout is a second CoordinatorLayout, separate from rootView even though the two
     * share a type.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ShimmerLayout shimmer;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView footerText;

    /**
     * Of the thirteen parameters, six are TextViews and two are CoordinatorLayouts, so swapping
     * two arguments of the same type still compiles; keep the call order in step with these
     * parameters.
     */
    public ShimmerListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull CoordinatorLayout contentLayout,
            @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerList,
            @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull ShimmerLayout shimmer,
            @NonNull TextView statusText, @NonNull TextView messageText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.contentLayout = contentLayout;
        this.listContainer = listContainer;
        this.recyclerList = recyclerList;
        this.swipeRefresh = swipeRefresh;
        this.shimmer = shimmer;
        this.statusText = statusText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
