/*
 * Routes tab, activity-result and refresh callbacks to one host screen, chosen by the host object
 * and the kind code given at construction. Each callback casts host to the screen type it expects,
 * so the kind and host must match or the cast throws ClassCastException. The kind is read only by
 * onActivityResult and onConfigureTab; onRefresh ignores it.
 */
package app.history.click;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.history.ui.HistoryActivity;
import id.co.alrozo.feature.fund.history.ui.deposit.TrxDepositFragment;
import id.co.alrozo.feature.fund.history.ui.order.OrderFragment;
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment;
import id.co.alrozo.feature.fund.history.ui.trade.TrxTradeFragment;
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment;

import java.util.List;

import tabs.FragmentTabAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult>,
        CustomSwipeRefreshLayout.OnRefreshListener {

    public final Object host;
    public final int kind;

    public CallbackAdapter(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onRefresh() {
        // Whatever kind was given, a refresh treats host as an OrderHistoryFragment and asks it to
        // reset and reload its list.
        OrderHistoryFragment this_ = (OrderHistoryFragment) host;

        int pageInitValue = OrderHistoryFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this_, "this$0");

        this_.resetAndReload();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Kind 1 goes to the deposit handler and kind 4 to the trade handler. Every other value,
        // 0, 2 or 3 included, falls to default and goes to the withdraw handler; placing default
        // before case 4 does not change this matching.
        switch (kind) {
            case 1: {
                TrxDepositFragment.onFilterResult((TrxDepositFragment) host, (ActivityResult) result);
                break;
            }

            default: {
                TrxWithdrawFragment.onFilterResult((TrxWithdrawFragment) host, (ActivityResult) result);
                break;
            }
            
            case 4: {
                TrxTradeFragment.handleFilterResult((TrxTradeFragment) host, (ActivityResult) result);
                break;
            }

        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 0 titles tabs of the history activity; every other kind titles tabs of the order
        // fragment.
        switch (kind) {
            case 0:
                HistoryActivity this_ = (HistoryActivity) host;
                int indexInitValue = HistoryActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");

                FragmentTabAdapter tabAdapter = this_.tabTrxHistory;
                // An unset tabTrxHistory throws an uninitialized-property exception here; the
                // throw null after it is never reached and only marks the branch as ending.
                if (tabAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabTrxHistory");
                    throw null;
                }
                List<String> titles = tabAdapter.titles;
                // The tab at a position takes the title at the same index, so titles must hold at
                // least position + 1 entries or get throws IndexOutOfBoundsException.
                tab.setText(titles.get(position));

                break;

            default:
                OrderFragment this_2 = (OrderFragment) host;
                int index2InitValue = OrderFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");

                // The value held by getTabAdapter is cast to FragmentTabAdapter, and its titles
                // are indexed by tab position as in the kind 0 branch.
                FragmentTabAdapter pagerAdapter = (FragmentTabAdapter) this_2.getTabAdapter().getValue();
                tab.setText(pagerAdapter.titles.get(position));

                break;
        }
    }
}
