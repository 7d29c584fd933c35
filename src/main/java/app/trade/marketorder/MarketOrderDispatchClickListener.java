/*
 * One click handler shared by two kinds of fragment, chosen by mode. Modes 0 and 1 expect a
 * MarketOrderFragment and show its buying power dialog. Any other mode expects a
 * CancelAllOrderDialog, notifies its listener and closes it.
 */
package app.trade.marketorder;

import android.view.View;

import androidx.fragment.app.Fragment;

import id.co.alrozo.usstock.trade.ui.market.CancelAllOrderDialog;
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketOrderDispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    /**
     * The mode must match the fragment's type; a mismatch shows up only on click, as a
     * ClassCastException from the cast in that branch.
     */
    public MarketOrderDispatchClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MarketOrderFragment marketOrderFragment = (MarketOrderFragment) this.fragment;
                int defaultValue = MarketOrderFragment.DEFAULT_VALUE8;
                Intrinsics.checkNotNullParameter(marketOrderFragment, "this$0");
                marketOrderFragment.showBuyingPowerDialog();
                return;
            case 1:
                MarketOrderFragment marketOrderFragment2 = (MarketOrderFragment) this.fragment;
                int defaultValue2 = MarketOrderFragment.DEFAULT_VALUE8;
                Intrinsics.checkNotNullParameter(marketOrderFragment2, "this$0");
                marketOrderFragment2.showBuyingPowerDialog();
                return;
            default:
                CancelAllOrderDialog cancelAllOrderDialog = (CancelAllOrderDialog) this.fragment;
                CancelAllOrderDialog.Companion companion = CancelAllOrderDialog.Companion;
                Intrinsics.checkNotNullParameter(cancelAllOrderDialog, "this$0");
                VoidCallback voidCallback = cancelAllOrderDialog.listener;
                // A dialog with no listener set still closes; when the callback is present, it
                // runs before dismiss.
                if (voidCallback != null) {
                    voidCallback.onComplete();
                }
                cancelAllOrderDialog.dismiss();
                return;
        }
    }
}
