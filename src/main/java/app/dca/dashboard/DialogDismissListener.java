/*
 * Dismisses the dialog again whenever it reports dismissal; all three branches of the dialogType
 * switch do the same thing, so the stored type never changes the outcome.
 */
package app.dca.dashboard;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int dialogType;

    public DialogDismissListener(int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (dialogType) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
