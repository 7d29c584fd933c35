/*
 * Forwards a swipe-to-refresh gesture to the quick-buy history fragment it holds. It resets that
 * fragment's adapter and then asks the fragment for page 1 of the history.
 */
package app.quickbuy.history;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.quick_buy.ui.history.list.QuickBuyHistoryFragment;

public final class QuickBuyHistoryRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final QuickBuyHistoryFragment fragment;

    public QuickBuyHistoryRefreshListener(QuickBuyHistoryFragment quickBuyHistoryFragment) {
        this.fragment = quickBuyHistoryFragment;
    }

    @Override
    public final void onRefresh() {
        QuickBuyHistoryFragment quickBuyHistoryFragment = this.fragment;
        int i = QuickBuyHistoryFragment.REQUEST_CODE;
        // The adapter's reload runs before loadHistory(1), so the reset is done by the time the
        // first page is requested.
        quickBuyHistoryFragment.adapter.reload();
        quickBuyHistoryFragment.loadHistory(1);
    }
}
