/*
 * Hands a click on a home coin price row to that row holder's item callback, passing the Pair2
 * captured when the listener was built.
 */
package app.coin;

import android.view.View;

import app.pair.Pair2;

import kotlin.jvm.functions.Function1;

import runtime.RuntimeChecks;

public final class CoinClickListener implements View.OnClickListener {

    public final HomeCoinPriceAdapter.HomeCoinPriceViewHolder owner;
    /**
     * Fixed at construction, so each bound row needs its own listener instance.
     */
    public final Pair2 coin;

    public CoinClickListener(HomeCoinPriceAdapter.HomeCoinPriceViewHolder holder, Pair2 pair) {
        this.owner = holder;
        this.coin = pair;
    }

    @Override
    public final void onClick(View view) {
        HomeCoinPriceAdapter.HomeCoinPriceViewHolder holder = this.owner;
        Pair2 listCoin = this.coin;
        RuntimeChecks.checkNotNullParameter(holder, "this$0");
        RuntimeChecks.checkNotNullParameter(listCoin, "$listCoin");
        // When the holder has no callback set, the click is dropped.
        Function1 function1 = holder.getOnItemClick();
        if (function1 != null) {
            function1.invoke(listCoin);
        }
    }
}
