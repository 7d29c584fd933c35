/*
 * Binds a LinearLayout root with a toolbar, a swipe-refresh container and a RecyclerView list. The
 * constructor stores them, and getRoot returns the root typed as View. Callers needing
 * LinearLayout methods use rootView instead.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CustomSwipeRefreshLayout refresh;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The order is root, list, refresh, toolbar. Every parameter has a different type, so a
     * misordered call fails to compile rather than binding the wrong view.
     */
    public RefreshListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
                              @NonNull CustomSwipeRefreshLayout refresh,
                              @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
