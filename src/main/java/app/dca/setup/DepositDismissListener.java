/*
 * Dismiss listener whose integer kind selects one of three branches, tied to SetupDcaFragment,
 * DepositConfirmationActivity and DepositConfirmationNoInvoiceActivity. Every branch ends by
 * calling dismiss() on the dialog passed in, so the visible behaviour is the same for each kind.
 */
package app.dca.setup;

import android.content.DialogInterface;

import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment;
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity;

public final class DepositDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 and 1 have their own branches; any other value, negatives included, takes the default
     * branch.
     */
    public final int kind;

    public DepositDismissListener(int kind) {
        this.kind = kind;
    }

    @Override 
    public final void onDismiss(DialogInterface dialog) {
        switch(kind) {
            case 0:
                int initialIndex = SetupDcaFragment.initialIndex;
                dialog.dismiss();
                break;
            case 1:
                int flagNone = DepositConfirmationActivity.FLAG_NONE;
                dialog.dismiss();
                break;
            default:
                int defaultCode = DepositConfirmationNoInvoiceActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
        }

    }

}
