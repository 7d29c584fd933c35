/*
 * Dismiss callback that, when it is given a non-null dialog, calls dismiss on that same dialog
 * once more.
 */
package trade.listeners;

import android.content.DialogInterface;

import id.co.alrozo.feature.trade.pro.ui.TradeFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = TradeFragment.REQUEST_NONE;
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
