/*
 * Swipe-refresh handler. For the detail fragment it re-fetches the stock detail, then refreshes
 * the waiting-list status and SearchNavigator with the host context. For MiraRoFragment it passes
 * the fragment to that class's static onRefresh.
 */
package app.stockdetail;

import android.content.Context;

import app.main2.BaseFragment;
import app.waitinglist.WaitingListStatus;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.kyc.ui.demo.market.MarketDetailDemoFragment;
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment;

import app.checks.Intrinsics;

import app.search.SearchNavigator;

/**
 * One refresh listener serves two fragments. Kind 0 expects MarketDetailDemoFragment and any other
 * kind expects MiraRoFragment, or the cast throws.
 */
public final class StockRefreshAction implements CustomSwipeRefreshLayout.OnRefreshListener {

    /**
     * Fixed at construction, it decides which cast and branch onRefresh takes.
     */
    public final int kind;

    public final BaseFragment target;

    public StockRefreshAction(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                MarketDetailDemoFragment fragment = (MarketDetailDemoFragment) this.target;
                int i = MarketDetailDemoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The host context is read once, before fetchStockDetail, and shared by both
                // static calls that follow.
                Context ctx = fragment.getHostContext();
                fragment.fetchStockDetail();
                WaitingListStatus.loadStatus(ctx);
                SearchNavigator.refresh(ctx);
                return;
            default:
                // The fragment is passed to a static method rather than called on as an instance.
                MiraRoFragment.onRefresh((MiraRoFragment) this.target);
                return;
        }
    }
}
