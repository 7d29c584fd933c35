/*
 * Calls dismiss() on a dialog once it has been dismissed. Both type values take the same path, so
 * type does not change the result.
 */
package app.quickbuy;

import android.content.DialogInterface;

import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int type;

    public DismissListener(int i) {
        this.type = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                int i = SetupQuickBuyFragment.INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
