/*
 * Pull-to-refresh handler for the market detail screen. When the activity has a context, it
 * reloads the stock through the view model if a symbol is set, then reloads the waiting-list
 * status and refreshes search data. With no context nothing happens.
 */
package app.marketdetail.observers;

import android.content.Context;

import app.search.SearchNavigator;
import app.waitinglist.WaitingListStatus;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;

public final class RefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    
    public final MarketDetailStockActivity activity;
    
    public RefreshListener(MarketDetailStockActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onRefresh() {
        MarketDetailStockActivity activity = this.activity;
        Context context = activity.context;
        if (context != null) {
            String str = activity.stockSymbol;

            if (str != null) {
                activity.getViewModel().loadStock(str);
            }

            WaitingListStatus.loadStatus(context);

            SearchNavigator.refresh(context);
        }
    }
}
