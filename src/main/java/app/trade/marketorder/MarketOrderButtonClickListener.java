/*
 * Click handler that holds a market order fragment and a mode number; every click shows the
 * fragment's buying power dialog.
 */
package app.trade.marketorder;

import android.view.View;

import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketOrderButtonClickListener implements View.OnClickListener {
    /**
     * Stored by the constructor, but it does not change the outcome: case 0 and the default branch
     * run the same steps.
     */
    public final int mode;
    public final MarketOrderFragment fragment;

    public MarketOrderButtonClickListener(MarketOrderFragment marketOrderFragment, int mode) {
        this.mode = mode;
        this.fragment = marketOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MarketOrderFragment marketOrderFragment = this.fragment;
                int defaultValue = MarketOrderFragment.DEFAULT_VALUE8;
                // Throws NullPointerException for a null fragment, so the dialog call is never
                // reached with one.
                Intrinsics.checkNotNullParameter(marketOrderFragment, "this$0");
                marketOrderFragment.showBuyingPowerDialog();
                return;
            default:
                MarketOrderFragment marketOrderFragment2 = this.fragment;
                int defaultValue2 = MarketOrderFragment.DEFAULT_VALUE8;
                Intrinsics.checkNotNullParameter(marketOrderFragment2, "this$0");
                marketOrderFragment2.showBuyingPowerDialog();
                return;
        }
    }
}
