/*
 * Serves the market order fragment both as its swipe-to-refresh listener and as an activity result
 * callback. A refresh marks a pending request, fetches order info, hides the cancel button,
 * reapplies the order book filter and loads the waiting-list verdict. An activity result of
 * RESULT_OK resets the order form.
 */
package app.trade.marketorder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment;

import app.trade.databinding.MarketOrderBinding;
import app.trade.databinding.OrderBookBinding;
import app.waitinglist.WaitingListStatus;
import app.account.AccountInfoResponse;
import app.api4.ApiResult;
import kotlin.jvm.internal.Intrinsics;

public final class MarketOrderRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final MarketOrderFragment fragment;

    public MarketOrderRefreshListener(MarketOrderFragment marketOrderFragment) {
        this.fragment = marketOrderFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MarketOrderFragment marketOrderFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultValue = MarketOrderFragment.DEFAULT_VALUE8;
        Intrinsics.checkNotNullParameter(marketOrderFragment, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled result or any other code leaves the screen
        // unchanged.
        if (activityResult.getResultCode() == -1) {
            OrderBookBinding orderBookBinding = marketOrderFragment.orderBookBinding;
            if (orderBookBinding != null) {
                // Unchecking the all-orders box, hiding the cancel button and loading open orders
                // for the selected id together match the unchecked state that the checkbox handler
                // sets.
                orderBookBinding.allOrdersCheckBox.setChecked(false);
                marketOrderFragment.setCancelButtonVisible(false);
                marketOrderFragment.getOrderViewModel().loadOpenOrders(marketOrderFragment.getOrderViewModel().getSelectedOrderId());
                ViewBinding viewBinding = marketOrderFragment.getBinding();
                // Throws NullPointerException if getBinding returns null, before the cast to
                // MarketOrderBinding and the input reset.
                Intrinsics.checkNotNull(viewBinding);
                MarketOrderBinding marketOrderBinding = (MarketOrderBinding) viewBinding;
                // Clears the typed amount and the slider selection so the next order starts empty.
                marketOrderBinding.amountInput.setText("");
                marketOrderBinding.amountSlider.clearSelection();
                return;
            }
            // Reached only on RESULT_OK while the order book binding is unset; throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("orderBookBinding");
            throw null;
        }
    }

    @Override
    public final void onRefresh() {
        MarketOrderFragment marketOrderFragment = this.fragment;
        int defaultValue = MarketOrderFragment.DEFAULT_VALUE8;
        Intrinsics.checkNotNullParameter(marketOrderFragment, "this$0");
        marketOrderFragment.setHasPendingRequest(true);
        marketOrderFragment.getOrderViewModel().fetchOrderInfo();
        marketOrderFragment.setCancelButtonVisible(false);
        marketOrderFragment.applyOrderBookFilter();
        MutableLiveData<ApiResult<AccountInfoResponse>> resultData = WaitingListStatus.registerResultData;
        WaitingListStatus.loadVerdict(marketOrderFragment.getHostContext());
    }
}
