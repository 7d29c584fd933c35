/*
 * Dismiss listener that calls dismiss on the dialog it receives; the kind code picks a switch
 * branch, but every branch, 0, 1 and any other value, does the same thing.
 */
package app.deposit2;

import android.content.DialogInterface;

public final class DepositDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DepositDismissListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
