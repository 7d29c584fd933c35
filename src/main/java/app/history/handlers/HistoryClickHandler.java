/*
 * One click listener serves several history screens, and kind picks both the type of target and
 * what the click does. Kind 0 opens the conversion filter screen and passes the current filter as
 * JSON through the fragment's launcher. Kind 1 shows a bottom-sheet tooltip on the conversion
 * detail screen. Kinds 2 and 5 reset a filter screen to its default date range, return it as an OK
 * result and close. Kinds 3, 4 and every other value only finish their activity. The target must
 * be of the type its kind expects, or the cast throws ClassCastException.
 */
package app.history.handlers;

import navigation.CoinDetailCallback;
import app.navigation.NavigationContract;
import app.navigation2.NavigationHelper;
import app.dialog.ActionDialog;
import app.model2.FilterInfo;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import app.tradedetail.DetailUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment;
import id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity;
import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity;
import id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity;
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity;
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity;
import id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity;
import id.co.alrozo.usstock_history.R;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickHandler implements View.OnClickListener {
    /**
     * Set once at construction; it selects the branch in onClick.
     */
    public final int kind;
    public final Object target;

    public HistoryClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind not listed, such as 6, falls to default and expects a StockActivity.
        switch (this.kind) {
            case 0:
                HistoryConversionFragment historyConversionFragment = (HistoryConversionFragment) this.target;
                int conversionInitialValue = HistoryConversionFragment.INITIAL_VALUE;
                // A null target fails here, before anything is read from it.
                Intrinsics.checkNotNullParameter(historyConversionFragment, "this$0");
                // Copies seven filter fields in this order: start date, end date, stock symbol,
                // status display name, status API param, type display name and type API param; the
                // order must match the callback's constructor.
                NavigationContract filterData = new CoinDetailCallback(historyConversionFragment.filterInfo.getStartDate(), historyConversionFragment.filterInfo.getEndDate(), historyConversionFragment.filterInfo.getStockSymbol(), historyConversionFragment.filterInfo.getStatusDisplayName(), historyConversionFragment.filterInfo.getStatusParamApi(), historyConversionFragment.filterInfo.getTypeDisplayName(), historyConversionFragment.filterInfo.getTypeParamApi());
                ActivityResultLauncher<Intent> filterLauncher = historyConversionFragment.filterLauncher;
                Context requireContext = historyConversionFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The class name string names the filter screen to open, and its result goes to
                // whatever callback the launcher was registered with.
                filterLauncher.launch(NavigationHelper.createModelIntent(requireContext, "id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity", filterData.toJSON()), null);
                return;
            case 1:
                HistoryDetailConversionActivity historyDetailConversionActivity = (HistoryDetailConversionActivity) this.target;
                int detailFlag = HistoryDetailConversionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(historyDetailConversionActivity, "this$0");
                new ArrayList<>();
                new ArrayList<>();
                // This string is the dialog title, and string2 below is its body text.
                String string = historyDetailConversionActivity.getResources().getString(R.string.history_detail_conversion_received_amount);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026nversion_received_amount)");
                String string2 = historyDetailConversionActivity.getResources().getString(R.string.history_detail_conversion_bottompopup_desc);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026version_bottompopup_desc)");
                TextType textType = new TextType(string2, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);
                DialogType dialogType = new DialogType(3, 0, 0, false, string, null, textType, null, 0, 0, false, false, false, false, 0, 65454);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                // 80 is Gravity.BOTTOM, so the dialog sits at the bottom of the screen.
                actionDialog.gravity = 80;
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                // "tooltip_history" is the fragment manager tag for the dialog.
                actionDialog.show(historyDetailConversionActivity.getSupportFragmentManager(), "tooltip_history");
                return;
            case 2:
                FilterConversionActivity filterConversionActivity = (FilterConversionActivity) this.target;
                int filterFlag = FilterConversionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(filterConversionActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                // reset to the default range starting 29 days back
                calendar.add(5, -29);
                // Calendar field 5 is DATE, and add rolls across months: on 10 March of a non-leap
                // year the start is 9 February, at the current time of day.
                Long startDate = Long.valueOf(calendar.getTime().getTime());
                // The five nulls clear symbol, status and type, so only the date range is left;
                // the end is the end of today.
                filterConversionActivity.filterParams = new FilterInfo(startDate, DetailUtils.endOfDayMillis(), null, null, null, null, null);
                Intent intent = new Intent();
                intent.putExtra("KEY_FILTER_INFO", filterConversionActivity.filterParams);
                // -1 is Activity.RESULT_OK; the caller must read the filter back under
                // "KEY_FILTER_INFO".
                filterConversionActivity.setResult(-1, intent);
                filterConversionActivity.finish();
                return;
            case 3:
                Activity filterNtaActivity = (FilterNtaActivity) this.target;
                int ntaIndex = FilterNtaActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(filterNtaActivity, "this$0");
                filterNtaActivity.finish();
                return;
            case 4:
                Activity historyDetailTradeActivity = (HistoryDetailTradeActivity) this.target;
                int tradeDetailIndex = HistoryDetailTradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(historyDetailTradeActivity, "this$0");
                historyDetailTradeActivity.finish();
                return;
            case 5:
                FilterTradeActivity filterTradeActivity = (FilterTradeActivity) this.target;
                int tradeFilterValue = FilterTradeActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(filterTradeActivity, "this$0");
                Calendar calendar2 = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance()");
                // reset to the default range starting 29 days back
                calendar2.add(5, -29);
                Long startDate2 = Long.valueOf(calendar2.getTime().getTime());
                // Same reset as kind 2, stored in this activity's filter field.
                filterTradeActivity.filter = new FilterInfo(startDate2, DetailUtils.endOfDayMillis(), null, null, null, null, null);
                Intent intent2 = new Intent();
                intent2.putExtra("KEY_FILTER_INFO", filterTradeActivity.filter);
                // The result goes back as OK under the same "KEY_FILTER_INFO" key before the
                // screen closes.
                filterTradeActivity.setResult(-1, intent2);
                filterTradeActivity.finish();
                return;
            default:
                Activity stockActivity = (StockActivity) this.target;
                int stockIndex = StockActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(stockActivity, "this$0");
                stockActivity.finish();
                return;
        }
    }
}
