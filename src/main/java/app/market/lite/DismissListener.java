/*
 * Dismiss callback for the market lite filter dialog. It calls dismiss on the dialog interface it
 * receives and keeps no state of its own.
 */
package app.market.lite;

import android.content.DialogInterface;

import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public DismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = MarketLiteFragment.DEFAULT_INDEX;
        dialogInterface.dismiss();
    }
}
