/*
 * Swipe-to-refresh callback for the trade screen. It sets the fragment's ignore flag, reloads pair
 * data for the last symbol, then resyncs the open order fragment's checkbox.
 */
package trade.listeners;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.trade.pro.ui.TradeFragment;
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment;

public final class TradeRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final TradeFragment fragment;

    public TradeRefreshListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public final void onRefresh() {
        TradeFragment fragment = this.fragment;
        int i = TradeFragment.REQUEST_NONE;
        // The flag is set before the reload call, so it is already in place when loading starts.
        fragment.setIgnoreFlag(true);
        // Reloads the current pair with its order book, as the screen itself does when it opens.
        fragment.getTradeViewModel().loadPairData(fragment.getTradeViewModel().getLastSymbol(), true, true, false);
        // The checkbox is resynced only after the reload has been requested.
        fragment.getOpenOrderFragment().getValue().syncCheckbox();
    }
}
