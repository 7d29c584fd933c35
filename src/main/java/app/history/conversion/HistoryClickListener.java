/*
 * One click listener serves six screen actions: the constructor pairs a screen object with an
 * integer kind, and onClick casts that object to the type the kind expects and runs its action.
 * Kind 0 closes the conversion detail screen. Kinds 1, 2 and 4 hand a filter back to the caller
 * and finish. Kind 3 opens the trade filter screen with the fragment's current filter. Any other
 * kind pops the host activity's fragment back stack.
 */
package app.history.conversion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.model2.FilterInfo;

import app.tradedetail.DetailUtils;

import id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity;
import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity;
import id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity;
import id.co.alrozo.usstock.history.ui.history_trade.OrderHistoryTradeFragment;
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity;
import id.co.alrozo.usstock.history.ui.history_trade.trade_activities.HistoryTradeActivitiesFragment;

import app.navigation2.NavigationHelper;

import java.util.Calendar;

import app.navigation.FilterTradeContract;
import app.navigation.NavigationContract;

import kotlin.jvm.internal.Intrinsics;

// Shared click handler; kind selects which screen's action runs on target.
public final class HistoryClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 each have their own branch, and any other value runs the default branch, which
     * expects a HistoryTradeActivitiesFragment.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind's branch casts to; a mismatch only shows up as a
     * ClassCastException on click, not at construction.
     */
    public final Object target;

    public HistoryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HistoryDetailConversionActivity historyDetailConversionActivity = (HistoryDetailConversionActivity) this.target;
                int defaultFlag = HistoryDetailConversionActivity.DEFAULT_FLAG;
                // A null target passes the cast, but this check then throws before finish is
                // reached.
                Intrinsics.checkNotNullParameter(historyDetailConversionActivity, "this$0");
                historyDetailConversionActivity.finish();
                return;
            case 1:
                FilterConversionActivity filterConversionActivity = (FilterConversionActivity) this.target;
                int conversionInitialValue = FilterConversionActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(filterConversionActivity, "this$0");
                // The filter goes back under the extra "KEY_FILTER_INFO" with result code -1
                // (Activity.RESULT_OK). setResult has to run before finish, or the caller would
                // not get the result.
                Intent intent = new Intent();
                intent.putExtra("KEY_FILTER_INFO", filterConversionActivity.filterParams);
                filterConversionActivity.setResult(-1, intent);
                filterConversionActivity.finish();
                return;
            case 2:
                FilterNtaActivity filterNtaActivity = (FilterNtaActivity) this.target;
                int defaultIndex = FilterNtaActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(filterNtaActivity, "this$0");
                // Resets the filter to its default range instead of returning the user's choice.
                // The start is now minus 29 days, since field 5 is Calendar.DATE, and keeps the
                // current time of day: a click on the 30th at 10:00 gives a start of the 1st at
                // 10:00. The end comes from DetailUtils.endOfDayMillis and the other five filter
                // fields are null. The reset filter is stored on the activity as well as returned.
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                instance.add(5, -29);
                Long startMillis = Long.valueOf(instance.getTime().getTime());
                Long endOfDayMillis = DetailUtils.endOfDayMillis();
                filterNtaActivity.filterState = new FilterInfo(startMillis, endOfDayMillis, null, null, null, null, null);
                Intent intent2 = new Intent();
                intent2.putExtra("KEY_FILTER_INFO", filterNtaActivity.filterState);
                filterNtaActivity.setResult(-1, intent2);
                filterNtaActivity.finish();
                return;
            case 3:
                OrderHistoryTradeFragment orderHistoryTradeFragment = (OrderHistoryTradeFragment) this.target;
                int defaultValue = OrderHistoryTradeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderHistoryTradeFragment, "this$0");
                Long startDate = orderHistoryTradeFragment.filterInfo.getStartDate();
                Long endDate = orderHistoryTradeFragment.filterInfo.getEndDate();
                String stockSymbol = orderHistoryTradeFragment.filterInfo.getStockSymbol();
                String typeDisplayName = orderHistoryTradeFragment.filterInfo.getTypeDisplayName();
                String typeParamApi = orderHistoryTradeFragment.filterInfo.getTypeParamApi();
                // Copies the fragment's current filter so the filter screen opens pre-filled. The
                // constructor takes symbol, type display name, start, API type and end in that
                // order, which differs from the order of the getters above.
                NavigationContract contract = new FilterTradeContract(stockSymbol, typeDisplayName, startDate, typeParamApi, endDate);
                ActivityResultLauncher<Intent> launcher = orderHistoryTradeFragment.filterLauncher;
                Context context = orderHistoryTradeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The target activity is named by a string, so renaming FilterTradeActivity does
                // not update it. Launching through filterLauncher sends the result to the callback
                // registered with that launcher. requireContext throws if the fragment is not
                // attached.
                launcher.launch(NavigationHelper.buildIntent(context, "id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity", contract.toJSON()), null);
                return;
            case 4:
                FilterTradeActivity filterTradeActivity = (FilterTradeActivity) this.target;
                int tradeInitialValue = FilterTradeActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(filterTradeActivity, "this$0");
                Intent intent3 = new Intent();
                intent3.putExtra("KEY_FILTER_INFO", filterTradeActivity.filter);
                filterTradeActivity.setResult(-1, intent3);
                filterTradeActivity.finish();
                return;
            default:
                HistoryTradeActivitiesFragment historyTradeActivitiesFragment = (HistoryTradeActivitiesFragment) this.target;
                int initialIndex = HistoryTradeActivitiesFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(historyTradeActivitiesFragment, "this$0");
                // Returns to the previous fragment in the host activity rather than finishing the
                // activity.
                historyTradeActivitiesFragment.requireActivity().getSupportFragmentManager().popBackStack();
                return;
        }
    }
}
