package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Here the root itself is a CustomSwipeRefreshLayout, and innerRefresh is a second one of the same
 * type.
 */
public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final CustomSwipeRefreshLayout innerRefresh;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /** The same views under the names the referral category list reads them by. */
    @NonNull
    public final ProgressBar pbInvited;

    @NonNull
    public final RecyclerView rvInvited;

    @NonNull
    public final TextView tvEmptyList;

    /**
     * The inner layout arrives fourth, as swiperefreshlayout. Passing it first instead would make
     * getRoot return it without any compile error.
     */
    public ListRefreshBinding(
        @NonNull CustomSwipeRefreshLayout rootView,
        @NonNull ProgressBar progressBar,
        @NonNull RecyclerView recyclerView,
        @NonNull CustomSwipeRefreshLayout swiperefreshlayout,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.innerRefresh = swiperefreshlayout;
        this.textView = textView;
        this.pbInvited = progressBar;
        this.rvInvited = recyclerView;
        this.tvEmptyList = textView;
    }

    @Override
    @NonNull
    public final CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }
}
