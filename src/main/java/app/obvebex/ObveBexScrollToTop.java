/*
 * Runnable that, whenever it runs, moves the RecyclerView inside the held FilterSearchBinding back
 * to its first item, so it can be handed off and executed later.
 */
package app.obvebex;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding7.FilterSearchBinding;
import id.co.alrozo.feature.fund.history.ui.asset_coin.ObveBexActivity;

public final class ObveBexScrollToTop implements Runnable {
    public final FilterSearchBinding binding;

    public ObveBexScrollToTop(FilterSearchBinding filterSearchBinding) {
        this.binding = filterSearchBinding;
    }

    @Override
    public final void run() {
        FilterSearchBinding currentBinding = this.binding;
        int defaultIndex = ObveBexActivity.DEFAULT_INDEX;
        RecyclerView obveBexList = currentBinding.recyclerView;
        // scrollToPosition jumps without animation.
        obveBexList.scrollToPosition(0);
    }
}
