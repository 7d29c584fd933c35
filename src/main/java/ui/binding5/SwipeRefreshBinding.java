/*
 * View binding for a layout rooted in a custom swipe-refresh layout. It holds two image and list
 * pairs, an empty-state layout, a progress bar, a view switcher and a second refresh layout.
 */
package ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final RecyclerView secondList;

    /**
     * Same type as rootView but a separate view; getRoot returns only the outer one.
     */
    @NonNull
    public final CustomSwipeRefreshLayout secondRefreshLayout;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Arguments come grouped by type: both images first, then the empty layout and progress bar,
     * then both lists. Swapping two arguments of the same type still compiles, so positional order
     * matters.
     */
    public SwipeRefreshBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LinearLayout emptyLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView firstList, @NonNull RecyclerView secondList, @NonNull CustomSwipeRefreshLayout secondRefreshLayout, @NonNull ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.secondRefreshLayout = secondRefreshLayout;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
