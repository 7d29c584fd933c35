/*
 * Toolbar menu handler for the market order fragment that navigates to the market detail activity.
 * It passes the fragment's host context and a MarketDetailStockContract serialized to JSON to
 * NavigationHelper.navigateWithModel.
 */
package app.trade.marketorder;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment;

import app.navigation.MarketDetailStockContract;
import app.navigation.NavigationContract;
import app.navigation2.NavigationHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MarketDetailMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MarketOrderFragment fragment;

    public MarketDetailMenuListener(MarketOrderFragment marketOrderFragment) {
        this.fragment = marketOrderFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MarketOrderFragment marketOrderFragment = this.fragment;
        int defaultValue = MarketOrderFragment.DEFAULT_VALUE8;
        // Fails with NullPointerException on a null fragment, before the host context is read.
        Intrinsics.checkNotNullParameter(marketOrderFragment, "this$0");
        Context hostContext = marketOrderFragment.getHostContext();
        // Opens market detail for the stock currently selected in the order view model (its symbol).
        NavigationContract model = new MarketDetailStockContract(marketOrderFragment.getOrderViewModel().getSelectedOrderId());
        NavigationHelper.navigateWithModel(hostContext, "id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity", model.toJSON(), null);
        // Returning true tells the toolbar the click was handled; this holds for every menu item,
        // since the item is never inspected.
        return true;
    }
}
