/*
 * Handles activity results and swipe-to-refresh for several history screens, with kind choosing
 * the target type. In onActivityResult, kind 0 hands the result to HistoryConversionFragment, and
 * any other kind takes a picked symbol into FilterTradeActivity. In onRefresh, kind 1 reloads open
 * orders, and any other kind, 0 included, reloads trade history. The same kind value therefore
 * means different targets in the two methods, and the target must match the branch that runs, or
 * the cast throws ClassCastException.
 */
package app.history.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.api4.ApiResult;
import app.orderhistory.OrderHistoryRepoCallback;
import app.orderhistory.OrderHistoryViewModel;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment;
import id.co.alrozo.usstock.history.ui.history_openorder.OpenOrderHistoryFragment;
import id.co.alrozo.usstock.history.ui.history_trade.OrderHistoryTradeFragment;
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryResultHandler implements ActivityResultCallback<ActivityResult>, CustomSwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public HistoryResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 0:
                HistoryConversionFragment.onFilterResult((HistoryConversionFragment) this.target, (ActivityResult) obj);
                return;
            default:
                FilterTradeActivity filterTradeActivity = (FilterTradeActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int initialValue = FilterTradeActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(filterTradeActivity, "this$0");
                // The result code is not checked; the result is ignored only when there is no data
                // intent or no "key_symbol" extra.
                Intent intent = activityResult.getData();
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("key_symbol");
                    if (stringExtra != null) {
                        // The chosen symbol updates the trade filter screen.
                        filterTradeActivity.updateTypeFilter(stringExtra);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 1:
                OpenOrderHistoryFragment openOrderHistoryFragment = (OpenOrderHistoryFragment) this.target;
                int defaultIndex = OpenOrderHistoryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(openOrderHistoryFragment, "this$0");
                // Clears the fragment's order list and empties the shown list before it sets the
                // loading state.
                openOrderHistoryFragment.orders.clear();
                openOrderHistoryFragment.orders.clear();
                openOrderHistoryFragment.getPresenter().submitList(null);
                openOrderHistoryFragment.updateViewState("loading");
                openOrderHistoryFragment.loadOpenOrders();
                // After the fragment starts its own load, the view model sets its result to Empty
                // and asks the repository for open orders; the callback holds the view model so it
                // can post what comes back.
                OrderHistoryViewModel orderHistoryViewModel = (OrderHistoryViewModel) openOrderHistoryFragment.getViewModel();
                orderHistoryViewModel.ordersResult.postValue(new ApiResult.Empty<>());
                orderHistoryViewModel.getRepository().getOpenOrders(new OrderHistoryRepoCallback(orderHistoryViewModel));
                return;
            default:
                OrderHistoryTradeFragment orderHistoryTradeFragment = (OrderHistoryTradeFragment) this.target;
                int defaultValue = OrderHistoryTradeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderHistoryTradeFragment, "this$0");
                // Same reset order as kind 1: clear the data, empty the list, show loading, then
                // request the history again.
                orderHistoryTradeFragment.trades.clear();
                orderHistoryTradeFragment.trades.clear();
                orderHistoryTradeFragment.getFilterAdapter().submitList(null);
                orderHistoryTradeFragment.setViewState("loading");
                orderHistoryTradeFragment.requestHistory();
                return;
        }
    }
}
