package market.detail.callbacks;

import android.view.View;

import app.dialog.info.InfoDialogModel;
import app.navigation2.NavigationHelper;
import app.util.SortDialogHelper;
import app.ui.bindings.ListWithProgressBinding;

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment;
import id.co.alrozo.feature.market.detail.pro.ui.trade.MarketDetailMarketTradeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 expects MarketDetailActivity (sell), 1 the history fragment, and anything else the market
 * trade fragment. A mismatched target throws on the cast.
 */
public final class MarketDetailActionClickListener implements View.OnClickListener {
    // Selects which screen's click action this listener performs.
    public final int kind;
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
                int i = MarketDetailActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
                ie0.b_2 eventBus = ie0.b_2.b();
                String pairName = marketDetailActivity.pairName;
                String name = pairName == null ? "" : pairName;
                String pairId = marketDetailActivity.pairId;
                if (pairId == null) {
                    pairId = "";
                }
                // The coin is the part of the pair name before the "/".
                String coin;
                if (pairName == null || (coin = (String) ha0.b0_2.E(kd0.v_2.S(pairName, new String[]{"/"}, 0, 6))) == null) {
                    coin = "";
                }
                // Same steps as the buy path in MarketDetailTradeClickListener; only the "Sell"
                // side differs.
                eventBus.i(new InfoDialogModel(name, pairId, "Sell", coin, null, 48));
                NavigationHelper.openActivity(marketDetailActivity, "id.co.alrozo.feature.main.pro.MainActivity", 131072, null);
                return;
            case 1:
                MarketDetailHistoryFragment marketDetailHistoryFragment = (MarketDetailHistoryFragment) target;
                int i2 = MarketDetailHistoryFragment.defaultValue;
                Intrinsics.checkNotNullParameter(marketDetailHistoryFragment, "this$0");
                // Page, adapter list and items are reset before loadHistory, so the reload sees
                // page 0 and an empty list instead of adding to old rows.
                marketDetailHistoryFragment.currentPage = 0;
                marketDetailHistoryFragment.getHistoryAdapter().f(null);
                marketDetailHistoryFragment.items.clear();
                marketDetailHistoryFragment.loadHistory();
                ListWithProgressBinding listWithProgressBinding = (ListWithProgressBinding) marketDetailHistoryFragment.binding;
                // Throws if the view binding is null at click time.
                Intrinsics.checkNotNull(listWithProgressBinding);
                // 0 is View.VISIBLE, so the list is shown again right after the reload starts.
                listWithProgressBinding.recyclerView.setVisibility(0);
                return;
            default:
                MarketDetailMarketTradeFragment marketDetailMarketTradeFragment = (MarketDetailMarketTradeFragment) target;
                int i3 = MarketDetailMarketTradeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(marketDetailMarketTradeFragment, "this$0");
                // Unlike the order book, the third argument here is primaryUnit, not exchangeName.
                SortDialogHelper.showSortSheetFromFragment(marketDetailMarketTradeFragment, marketDetailMarketTradeFragment.getViewModel().lastPrice, marketDetailMarketTradeFragment.primaryUnit);
                return;
        }
    }
}
