/*
 * Dispatches callbacks to one of three screens, picked by the integer given at construction and by
 * the role the instance is registered in. As an activity-result callback, type 0 forwards the
 * result to FilterOrderActivity and any other type forwards it to OrderHistoryFragment. As a
 * swipe-refresh listener, the owner is always cast to TrxWithdrawFragment. The owner must match
 * both the type and the role, or the cast throws ClassCastException.
 */
package app.fund.filter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.history.ui.filter.FilterOrderActivity;
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment;
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment;

public final class HistoryCallback implements ActivityResultCallback<ActivityResult>, CustomSwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final Object owner;

    public HistoryCallback(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.type) {
            case 0:
                FilterOrderActivity.handleActivityResult((FilterOrderActivity) this.owner, (ActivityResult) obj);
                return;
            default:
                OrderHistoryFragment.onFilterResult((OrderHistoryFragment) this.owner, (ActivityResult) obj);
                return;
        }
    }

    @Override // id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        TrxWithdrawFragment fragment = (TrxWithdrawFragment) this.owner;
        // Reset paging and reload the list from the start.
        fragment.getItems().clear();
        fragment.setLoadingMore(false);
        fragment.setEndReached(false);
        fragment.setOffset(0);
        // Submitting null empties the adapter, so old rows vanish before the first page arrives;
        // with offset 0 and end-reached false, fetchTransactions starts again from the first page.
        fragment.getHistoryAdapter().submitList(null);
        fragment.showState("loading");
        fragment.fetchTransactions();
    }
}
