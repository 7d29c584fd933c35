/*
 * Click handler shared by three market detail screens; kind picks the action. Kind 0 posts a Buy
 * event for the activity's pair and opens the pro main screen. Kind 1 starts an
 * ExternalMarketViewLoader on the external market fragment's view model. Any other kind opens the
 * order book's sort sheet.
 */
package market.detail.callbacks;

import android.view.View;

import app.dialog.info.InfoDialogModel;
import app.navigation2.NavigationHelper;
import app.util.SortDialogHelper;

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel;
import id.co.alrozo.feature.market.detail.pro.ui.externalmarket.MarketDetailExternalMarketFragment;
import id.co.alrozo.feature.market.detail.pro.ui.orderbook.MarketDetailOrderBookFragment;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class MarketDetailTradeClickListener implements View.OnClickListener {
    // Selects which screen's click action this listener performs.
    public final int kind;
    public final Object target;

    public MarketDetailTradeClickListener(Object obj, int i) {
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
                // A null pair name or id becomes "", so the event never carries null.
                String name = pairName == null ? "" : pairName;
                String pairId = marketDetailActivity.pairId;
                if (pairId == null) {
                    pairId = "";
                }
                // The coin is the part of the pair name before the "/".
                String coin = pairName == null ? "" : pairName.split("/", -1)[0];
                // The event is posted before the activity opens, so the main screen can react to
                // it as it starts.
                EventBus.getDefault().post(new InfoDialogModel(name, pairId, "Buy", coin, "", true));
                NavigationHelper.openActivity(marketDetailActivity, "id.co.alrozo.feature.main.pro.MainActivity", 131072, null);
                return;
            case 1:
                MarketDetailExternalMarketFragment marketDetailExternalMarketFragment = (MarketDetailExternalMarketFragment) target;
                Intrinsics.checkNotNullParameter(marketDetailExternalMarketFragment, "this$0");
                MarketDetailActivityViewModel viewModel = marketDetailExternalMarketFragment.getViewModel();
                // A new loader is built and started on every click, and it shares the fragment's
                // view model.
                new ExternalMarketViewLoader(viewModel, false).start();
                return;
            default:
                MarketDetailOrderBookFragment marketDetailOrderBookFragment = (MarketDetailOrderBookFragment) target;
                Intrinsics.checkNotNullParameter(marketDetailOrderBookFragment, "this$0");
                // This is the same sort sheet call as MarketDetailClickListener's default case:
                // last price and exchange name from the view model.
                SortDialogHelper.showSortSheetFromFragment(marketDetailOrderBookFragment, marketDetailOrderBookFragment.getViewModel().getLastPrice(), marketDetailOrderBookFragment.getViewModel().getExchangeName());
                return;
        }
    }
}
