/*
 * Scrolls the recycler view held by a SearchBinding back to its first item each time it runs. The
 * binding is captured at construction and checked for null before scrolling.
 */
package app.history_filter;

import id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type.RenvoNixAssetProFragment;

import app.fund.views.SearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    public final SearchBinding binding;

    @Override
    public final void run() {
        SearchBinding binding = this.binding;
        int i = RenvoNixAssetProFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.recyclerView.scrollToPosition(0);
    }

    public ScrollToTopRunnable(SearchBinding binding) {
        this.binding = binding;
    }
}
