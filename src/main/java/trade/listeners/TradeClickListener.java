/*
 * Handles three click actions on the trade fragment, selected by a code fixed at construction.
 * Code 0 hides the warning container. Code 1 looks up the cached market whose id equals the order
 * book config's asset balance and opens its market detail screen. Any other code smooth-scrolls
 * the content back to its top-left origin. Every branch works on the one fragment held in the
 * field.
 */
package trade.listeners;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.market4.MarketCache;
import app.navigation2.NavigationHelper;
import contract.MarketDetailNavigationContract;
import id.co.alrozo.feature.trade.pro.ui.TradeFragment;
import market.MarketDataResponse;
import market.MarketResponse2;
import ui.binding3.WarningPageBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TradeClickListener implements View.OnClickListener {
    public final int action;
    public final TradeFragment fragment;

    public TradeClickListener(TradeFragment tradeFragment, int action) {
        this.action = action;
        this.fragment = tradeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TradeFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = TradeFragment.REQUEST_NONE;
                // Casting the binding to WarningPageBinding assumes the fragment uses that layout;
                // visibility 8 (View.GONE) drops the container from layout.
                ViewBinding viewBinding = fragment.getBinding();
                ((WarningPageBinding) viewBinding).container.setVisibility(8);
                return;
            case 1:
                int i2 = TradeFragment.REQUEST_NONE;
                MarketResponse2 marketResponse = null;
                MarketDataResponse marketData = MarketCache.INSTANCE.getMarketData().getValue();
                List<MarketResponse2> markets;
                List marketList = null;
                if (marketData != null && (markets = marketData.getMarketList()) != null) {
                    // The cached list is copied, so the search runs over a snapshot taken at click
                    // time rather than over the cached instance.
                    marketList = new java.util.ArrayList<>(markets);
                }
                // When there is no cached data or the list is empty, the click ends without
                // navigating.
                if (marketList == null || marketList.isEmpty()) {
                    return;
                }
                Iterator it = marketList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // Find the market matching the currently shown order book
                    if (Objects.equals(((MarketResponse2) next).getId(), fragment.getOrderBookConfig() != null ? fragment.getOrderBookConfig().getAssetBalance() : null)) {
                        marketResponse = (MarketResponse2) next;
                        break;
                    }
                }
                // If nothing matched, marketResponse is still null and the click does nothing.
                if (marketResponse != null) {
                    // The contract carries the market's id, symbol, the fixed value "2",
                    // description and name; it is passed on as JSON with no intent flags.
                    MarketDetailNavigationContract marketDetailNavigationContract = new MarketDetailNavigationContract(marketResponse.getId(), marketResponse.getSymbol(), "2", marketResponse.getDesc(), marketResponse.getName());
                    Context requireContext = fragment.requireContext();
                    NavigationHelper.navigateWithModel(requireContext, marketDetailNavigationContract.getDestinationClass(true), marketDetailNavigationContract.toJSON(), null);
                    return;
                }
                return;
            default:
                int i3 = TradeFragment.REQUEST_NONE;
                ViewBinding viewBinding2 = fragment.getBinding();
                WarningPageBinding warningPageBinding = (WarningPageBinding) viewBinding2;
                NestedScrollView nestedScrollView = warningPageBinding.scrollView;
                // Scrolling by the negated current offsets lands at (0, 0); for example, scrollX 0
                // and scrollY 600 give smoothScrollBy(0, -600).
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY());
                return;
        }
    }
}
