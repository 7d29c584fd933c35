/*
 * Passes a tapped market row's MarketResponse2 to the onItemClick function of the CoinViewHolder
 * that bound it, and drops the click when no function is set. It behaves like CoinClickListener
 * and differs only in its field names.
 */
package app.home2;

import android.view.View;

import kotlin.jvm.functions.Function1;

import market.MarketResponse2;
import kotlin.jvm.internal.Intrinsics;

public final class MarketResponseClickListener implements View.OnClickListener {
    public final CoinPriceAdapter.CoinViewHolder holder;
    public final MarketResponse2 marketResponse;

    public MarketResponseClickListener(CoinPriceAdapter.CoinViewHolder marketItemHolder, MarketResponse2 marketResponse2) {
        this.holder = marketItemHolder;
        this.marketResponse = marketResponse2;
    }

    @Override
    public final void onClick(View view) {
        CoinPriceAdapter.CoinViewHolder marketItemHolder = this.holder;
        MarketResponse2 marketResponse2 = this.marketResponse;
        // Both captured values must be non-null, since checkNotNullParameter throws
        // NullPointerException before the function is looked up.
        Intrinsics.checkNotNullParameter(marketItemHolder, "this$0");
        Intrinsics.checkNotNullParameter(marketResponse2, "$marketResponse");
        Function1 onItemClick = marketItemHolder.getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(marketResponse2);
        }
    }
}
