/*
 * One click handler shared by several history screens: kind chooses the action and target is cast
 * to the screen that action needs. Kinds 0 and 1, and any unlisted value, just finish their
 * activity. Kind 2 opens the NTA filter screen for a result and 3 returns the chosen filter from
 * that screen. Kind 4 shows the trade activities fragment.
 */
package melraro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.FilterNtaContract;
import app.navigation.NavigationContract;
import app.navigation2.NavigationHelper;

import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity;
import id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity;
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment;
import id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity;
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity;
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity;
import id.co.alrozo.usstock.history.ui.history_trade.trade_activities.HistoryTradeActivitiesFragment;
import id.co.alrozo.usstock_history.R;

public final class HistoryActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own cases; every other value reaches default, which expects a
     * FilterTradeActivity.
     */
    public final int kind;
    /**
     * The cast happens only at click time, so a target that does not match kind fails there with
     * ClassCastException and not in the constructor.
     */
    public final Object target;

    public HistoryActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity activity = (FilterConversionActivity) target;
                activity.finish();
                break;
            }
            case 1: {
                Activity activity = (HistoryMainStockActivity) target;
                activity.finish();
                break;
            }
            case 2: {
                // 以当前筛选条件打开筛选页面
                HistoryNtaFragment fragment = (HistoryNtaFragment) target;
                Long startDate = fragment.getFilterViewModel().getFilterInfo().getStartDate();
                Long endDate = fragment.getFilterViewModel().getFilterInfo().getEndDate();
                String type = fragment.getFilterViewModel().getFilterInfo().getTypeParamApi();
                String status = fragment.getFilterViewModel().getFilterInfo().getStatusParamApi();
                // The filter screen takes status, asset (none here), start, type and end; it has no
                // period of its own, the start and end dates carry it.
                NavigationContract filterInfo = new FilterNtaContract(status, null, startDate, type, endDate);
                ActivityResultLauncher<Intent> launcher = fragment.filterLauncher;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context context = fragment.requireContext();
                // The screen is named by a class-name string, so moving or renaming
                // FilterNtaActivity is not caught by the compiler. The filter travels as the
                // contract's JSON.
                launcher.launch(NavigationHelper.createModelIntent(context,
                        "id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity",
                        filterInfo.toJSON()), null);
                break;
            }
            case 3: {
                FilterNtaActivity activity = (FilterNtaActivity) target;
                Intent intent = new Intent();
                intent.putExtra("KEY_FILTER_INFO", activity.filterState);
                // The result has to be set before finish for the launching screen to receive it.
                // Its launcher gets RESULT_OK with the filter state under KEY_FILTER_INFO.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 4: {
                FragmentActivity activity = (HistoryDetailTradeActivity) target;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // replace removes whatever fragment is in fcvTransactionActivity. Adding the
                // change to the back stack lets Back restore that fragment instead of closing the
                // activity. commit applies the change asynchronously.
                transaction.replace(R.id.fcvTransactionActivity, new HistoryTradeActivitiesFragment(), null);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            default: {
                Activity activity = (FilterTradeActivity) target;
                activity.finish();
                break;
            }
        }
    }
}
