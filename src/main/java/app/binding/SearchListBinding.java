/*
 * Binds a LinearLayout root with a toolbar, a SearchView, a swipe-refresh container, a content
 * ConstraintLayout and a RecyclerView list. The constructor stores the six references, and getRoot
 * returns the root. Query handling and filling the list belong to whatever code owns this binding,
 * since none of it happens here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final RecyclerView list;

    /**
     * This is the platform android.widget.SearchView, not the AndroidX one. Its listener and query
     * methods therefore come from the platform class.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final CustomSwipeRefreshLayout refresh;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public SearchListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout content,
                             @NonNull RecyclerView list, @NonNull SearchView searchView,
                             @NonNull CustomSwipeRefreshLayout refresh, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.list = list;
        this.searchView = searchView;
        this.refresh = refresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
