/*
 * Forwards a click on a coin row to the holder's item-click function, passing the coin the row was
 * bound with, and does nothing when no function is set.
 */
package app.home2;

import android.view.View;

import kotlin.jvm.functions.Function1;

import market.MarketResponse2;
import kotlin.jvm.internal.Intrinsics;

public final class CoinClickListener implements View.OnClickListener {
    public final CoinPriceAdapter.CoinViewHolder holder;
    public final MarketResponse2 coin;

    public CoinClickListener(CoinPriceAdapter.CoinViewHolder coinViewHolder, MarketResponse2 marketResponse2) {
        this.holder = coinViewHolder;
        this.coin = marketResponse2;
    }

    @Override
    public final void onClick(View view) {
        CoinPriceAdapter.CoinViewHolder coinViewHolder = this.holder;
        MarketResponse2 marketResponse2 = this.coin;
        Intrinsics.checkNotNullParameter(coinViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(marketResponse2, "$listCoin");
        // The function is read at click time rather than at construction, so one set after binding
        // still receives the click.
        Function1 onItemClick = coinViewHolder.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(marketResponse2);
        }
    }
}
