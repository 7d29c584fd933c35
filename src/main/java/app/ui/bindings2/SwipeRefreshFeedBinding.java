/*
 * Holds the views of a refreshable feed: two icons, a container, a progress bar, a list, a nested
 * refresh layout, an empty-state text and view, and a ViewSwitcher. All of them sit under a
 * CustomSwipeRefreshLayout root that getRoot returns.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshFeedBinding
        implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View emptyView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final RecyclerView listView;
    /**
     * This field has the same type as rootView, so the two refresh layouts can be swapped at
     * construction without a compile error. Only rootView is what getRoot returns.
     */
    @NonNull
    public final CustomSwipeRefreshLayout nestedRefreshLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    /**
     * leftIcon and rightIcon share a type, as do rootView and nestedRefreshLayout. The argument
     * order here alone keeps each field on its intended view.
     */
    public SwipeRefreshFeedBinding(@NonNull CustomSwipeRefreshLayout rootView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull LinearLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView listView,
            @NonNull CustomSwipeRefreshLayout nestedRefreshLayout,
            @NonNull TextView emptyText,
            @NonNull View emptyView,
            @NonNull ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.progressBar = progressBar;
        this.listView = listView;
        this.nestedRefreshLayout = nestedRefreshLayout;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
