/*
 * Dismiss listener that StockClickListener attaches to the stock statistics dialog; it calls
 * dismiss on the dialog interface it receives.
 */
package app.stockdetail;

import android.content.DialogInterface;

import id.co.alrozo.usstock.kyc.ui.demo.market.MarketDetailDemoFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = MarketDetailDemoFragment.DEFAULT_INDEX;
        dialogInterface.dismiss();
    }
}
