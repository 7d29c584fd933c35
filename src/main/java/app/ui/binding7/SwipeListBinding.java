/*
 * Holds the views of a refreshable list: a CustomSwipeRefreshLayout root, a LinearLayout, two
 * progress bars, a RecyclerView and a ViewSwitcher. getRoot returns the root given to the
 * constructor.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import viewbinding.ViewBinding;

public final class SwipeListBinding
    implements ViewBinding
{
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar loadMoreProgress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CustomSwipeRefreshLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * root and swipeRefresh come from separate parameters of the same type, as do progressBar and
     * loadMoreProgress; argument order alone decides which field gets which view.
     */
    public SwipeListBinding(@NonNull CustomSwipeRefreshLayout customswiperefreshlayout, @NonNull LinearLayout linearlayout, @NonNull ProgressBar progressbar, @NonNull ProgressBar progressbar1, @NonNull RecyclerView recyclerview, @NonNull CustomSwipeRefreshLayout customswiperefreshlayout1, @NonNull ViewSwitcher viewswitcher)
    {
        root = customswiperefreshlayout;
        container = linearlayout;
        progressBar = progressbar;
        loadMoreProgress = progressbar1;
        recyclerView = recyclerview;
        swipeRefresh = customswiperefreshlayout1;
        viewSwitcher = viewswitcher;
    }

    /**
     * Returns the CustomSwipeRefreshLayout held in root, not the one held in swipeRefresh.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
