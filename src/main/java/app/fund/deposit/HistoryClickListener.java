/*
 * Routes a click to one of seven history-screen actions chosen by caseId. It can open the deposit,
 * trade or order filter screen through the owning fragment's result launcher, return the edited
 * filter to the caller, reset the order filter to its defaults, or close an order screen. The
 * target object is cast to the screen type for caseId only when a click arrives, so pairing an id
 * with the wrong screen fails with a ClassCastException at click time, not at construction.
 * FilterInfo travels under the KEY_FILTER_INFO extra both when case 5 opens the order filter and
 * when case 1 returns the history filter.
 */
package app.fund.deposit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.history4.FilterInfo;

import id.co.alrozo.feature.fund.history.ui.deposit.TrxDepositFragment;
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity;
import id.co.alrozo.feature.fund.history.ui.filter.FilterOrderActivity;
import id.co.alrozo.feature.fund.history.ui.order.OrderFilledActivity;
import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity;
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment;
import id.co.alrozo.feature.fund.history.ui.trade.TrxTradeFragment;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {
    // Selects which screen's handler this instance runs
    public final int caseId;
    /**
     * Screen whose handler runs; its type must match caseId: 0 TrxDepositFragment, 1
     * FilterHistoryActivity, 2 FilterOrderActivity, 3 OrderFilledActivity, 4
     * OrderHistoryDetailActivity, 5 OrderHistoryFragment, any other value TrxTradeFragment.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String historyType;
        switch (this.caseId) {
            case 0:
                TrxDepositFragment trxDepositFragment = (TrxDepositFragment) this.target;
                int initialOffset = TrxDepositFragment.INITIAL_OFFSET;
                // Kotlin null check on the captured screen: a null target throws here before any
                // work is done.
                Intrinsics.checkNotNullParameter(trxDepositFragment, "this$0");
                ActivityResultLauncher<Intent> depositLauncher = trxDepositFragment.getFilterLauncher();
                int depositFlag = FilterHistoryActivity.DEFAULT_FLAG;
                Context depositContext = trxDepositFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(depositContext, "requireContext()");
                // Opens the history filter prefilled with the fragment's current FilterInfo; the
                // result comes back through that fragment's own launcher callback, and the null
                // argument means no launch options.
                depositLauncher.launch(FilterHistoryActivity.IntentBuilder.buildIntent(depositContext, trxDepositFragment.getFilterInfo()), null);
                return;
            case 1:
                FilterHistoryActivity filterHistoryActivity = (FilterHistoryActivity) this.target;
                int historyFlag = FilterHistoryActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(filterHistoryActivity, "this$0");
                Intent intent = new Intent();
                intent.putExtra("KEY_FILTER_INFO", filterHistoryActivity.getFilterInfo());
                // -1 is Activity.RESULT_OK, so the launching screen's callback sees a successful
                // result carrying the edited FilterInfo, and finish() then returns control to it.
                filterHistoryActivity.setResult(-1, intent);
                filterHistoryActivity.finish();
                return;
            case 2:
                FilterOrderActivity filterOrderActivity = (FilterOrderActivity) this.target;
                int orderFlag = FilterOrderActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(filterOrderActivity, "this$0");
                // Inputs are cleared before the new FilterInfo is stored and setupFilters redraws
                // the screen from it.
                filterOrderActivity.resetInputs();
                // Reset to the default range: the last 30 days, ending at 23:59 today
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                // Calendar field 5 is DAY_OF_MONTH: going back 29 days and counting today gives 30
                // days. The start keeps the current clock time, not midnight, e.g. at 14:05 on the
                // 30th the start is 14:05 on the 1st.
                instance.add(5, -29);
                Long startTime = Long.valueOf(instance.getTime().getTime());
                Calendar endCalendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(endCalendar, "getInstance()");
                // Fields 11 and 12 are HOUR_OF_DAY and MINUTE; seconds and milliseconds keep their
                // current values.
                endCalendar.set(11, 23);
                endCalendar.set(12, 59);
                Long endTime = Long.valueOf(endCalendar.getTime().getTime());
                FilterInfo currentFilter = filterOrderActivity.getFilterInfo();
                // The history type is the only part of the old filter carried into the reset one;
                // with no existing filter it becomes null.
                if (currentFilter != null) {
                    historyType = currentFilter.getHistoryType();
                } else {
                    historyType = null;
                }
                // Only a trade history gets both buy and sell order types; any other or missing
                // type leaves the order type null.
                String orderType = Intrinsics.areEqual(historyType, "trade") ? "buy,sell" : null;
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the upper-casing independent of the device language, so the
                // display code is always "BTC".
                String upperCase = "btc".toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                filterOrderActivity.setFilterInfo(new FilterInfo(startTime, endTime, "btc", upperCase, null, orderType, historyType, null, null, null));
                filterOrderActivity.setupFilters();
                // Raised only after the default filter has been stored and drawn.
                filterOrderActivity.isReset = true;
                return;
            case 3:
                OrderFilledActivity orderFilledActivity = (OrderFilledActivity) this.target;
                int filledIndex = OrderFilledActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(orderFilledActivity, "this$0");
                // Cases 3 and 4 only close their screen.
                orderFilledActivity.finish();
                return;
            case 4:
                OrderHistoryDetailActivity orderHistoryDetailActivity = (OrderHistoryDetailActivity) this.target;
                int detailPosition = OrderHistoryDetailActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(orderHistoryDetailActivity, "this$0");
                orderHistoryDetailActivity.finish();
                return;
            case 5:
                OrderHistoryFragment orderHistoryFragment = (OrderHistoryFragment) this.target;
                int initialPage = OrderHistoryFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(orderHistoryFragment, "this$0");
                ActivityResultLauncher<Intent> orderLauncher = orderHistoryFragment.getFilterLauncher();
                int filterOrderFlag = FilterOrderActivity.DEFAULT_FLAG;
                Context orderContext = orderHistoryFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(orderContext, "requireContext()");
                FilterInfo orderFilter = orderHistoryFragment.getFilterInfo();
                // Unlike case 0, the intent is built here directly, and the fragment's FilterInfo
                // must be non-null; the result returns through the fragment's launcher.
                Intrinsics.checkNotNullParameter(orderFilter, "filterInfo");
                Intent filterIntent = new Intent(orderContext, FilterOrderActivity.class);
                filterIntent.putExtra("KEY_FILTER_INFO", orderFilter);
                orderLauncher.launch(filterIntent, null);
                return;
            default:
                // Every caseId other than 0 to 5, negative ones included, lands here and opens the
                // same history filter as case 0, but from the trade list.
                TrxTradeFragment trxTradeFragment = (TrxTradeFragment) this.target;
                int defaultOffset = TrxTradeFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(trxTradeFragment, "this$0");
                ActivityResultLauncher<Intent> tradeLauncher = trxTradeFragment.getFilterLauncher();
                int tradeFlag = FilterHistoryActivity.DEFAULT_FLAG;
                Context tradeContext = trxTradeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(tradeContext, "requireContext()");
                tradeLauncher.launch(FilterHistoryActivity.IntentBuilder.buildIntent(tradeContext, trxTradeFragment.getFilterInfo()), null);
                return;
        }
    }

    /**
     * Nothing checks that the id and the screen match; the caller must pair them.
     */
    public HistoryClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
