/*
 * Recreates the held market detail activity when run, so the caller that schedules it decides when
 * the screen is rebuilt.
 */
package app.market2;

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MarketDetailRecreater implements Runnable {
    public final MarketDetailActivity activity;

    public MarketDetailRecreater(MarketDetailActivity marketDetailActivity) {
        this.activity = marketDetailActivity;
    }

    @Override
    public final void run() {
        MarketDetailActivity marketDetailActivity = this.activity;
        int defaultState = MarketDetailActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
        // Android destroys this instance and starts a new one with the current configuration.
        marketDetailActivity.recreate();
    }
}
