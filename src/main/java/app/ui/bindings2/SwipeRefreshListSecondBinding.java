/*
 * Has the same fields and constructor order as SwipeRefreshListBinding: two icons, a container, a
 * progress bar, two lists, a nested refresh layout and a ViewSwitcher. They sit under a
 * CustomSwipeRefreshLayout root that getRoot returns.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshListSecondBinding
        implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final RecyclerView listView;
    /**
     * This field has the same type as the root, so a mix-up with rootView is not caught by the
     * compiler. getRoot returns rootView, not this one.
     */
    @NonNull
    public final CustomSwipeRefreshLayout nestedRefreshLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView secondListView;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    /**
     * Callers must keep the two ImageViews, the two RecyclerViews and the two refresh layouts in
     * this exact order. Each pair shares a type, so only the position of each argument tells them
     * apart.
     */
    public SwipeRefreshListSecondBinding(@NonNull CustomSwipeRefreshLayout rootView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull LinearLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView listView,
            @NonNull RecyclerView secondListView,
            @NonNull CustomSwipeRefreshLayout nestedRefreshLayout,
            @NonNull ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.progressBar = progressBar;
        this.listView = listView;
        this.secondListView = secondListView;
        this.nestedRefreshLayout = nestedRefreshLayout;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
