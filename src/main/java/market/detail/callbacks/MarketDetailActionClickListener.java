/*
 * Click handler shared by three market detail screens; kind picks the action and target is the
 * screen it acts on. Kind 0 posts a Sell event for the activity's pair and opens the pro main
 * screen. Kind 1 restarts the history list from page 0. Any other kind opens the sort sheet for
 * the market trade fragment.
 */
package market.detail.callbacks;

import android.view.View;

import app.dialog.info.InfoDialogModel;
import app.navigation2.NavigationHelper;
import app.util.SortDialogHelper;
import app.ui.bindings.ListWithProgressBinding;

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import org.greenrobot.eventbus.EventBus;
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment;
import id.co.alrozo.feature.market.detail.pro.ui.trade.MarketDetailMarketTradeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketDetailActionClickListener implements View.OnClickListener {
    // Selects which screen's click action this listener performs.
    public final int kind;
    /**
     * The screen whose action runs. Its type must match kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public MarketDetailActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MarketDetailActivity marketDetailActivity = (MarketDetailActivity) target;
                Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
                String pairName = marketDetailActivity.pairName;
                // A null pair name or id becomes "" so the event always gets non-null strings.
                String name = pairName == null ? "" : pairName;
                String pairId = marketDetailActivity.pairId;
                if (pairId == null) {
                    pairId = "";
                }
                // The coin is the part of the pair name before the "/".
                String coin = pairName == null ? "" : pairName.split("/", -1)[0];
                // Same steps as the buy path in MarketDetailTradeClickListener; only the "Sell"
                // side differs. The pro main screen opens its trade form from this event.
                EventBus.getDefault().post(new InfoDialogModel(name, pairId, "Sell", coin, "", true));
                // The event is posted before the activity opens, so the event already exists when
                // the main screen starts.
                NavigationHelper.openActivity(marketDetailActivity, "id.co.alrozo.feature.main.pro.MainActivity", 131072, null);
                return;
            case 1:
                MarketDetailHistoryFragment marketDetailHistoryFragment = (MarketDetailHistoryFragment) target;
                Intrinsics.checkNotNullParameter(marketDetailHistoryFragment, "this$0");
                // Order matters: the page counter, the adapter and the item list are all emptied
                // before loadHistory runs. Otherwise the reload would append to old rows or begin
                // from a later page.
                marketDetailHistoryFragment.currentPage = 0;
                marketDetailHistoryFragment.getHistoryAdapter().submitList(null);
                marketDetailHistoryFragment.items.clear();
                marketDetailHistoryFragment.loadHistory();
                ListWithProgressBinding historyBinding = marketDetailHistoryFragment.getBinding();
                // The list is shown again right after the reload starts.
                historyBinding.recyclerView.setVisibility(View.VISIBLE);
                return;
            default:
                MarketDetailMarketTradeFragment marketDetailMarketTradeFragment = (MarketDetailMarketTradeFragment) target;
                Intrinsics.checkNotNullParameter(marketDetailMarketTradeFragment, "this$0");
                // The sheet gets the view model's last price and the fragment's primary unit.
                SortDialogHelper.showSortSheetFromFragment(marketDetailMarketTradeFragment, marketDetailMarketTradeFragment.getViewModel().getLastPrice(), marketDetailMarketTradeFragment.getPrimaryUnit());
                return;
        }
    }
}
