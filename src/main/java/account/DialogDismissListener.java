/*
 * Dismiss listener whose behaviour is picked by the kind code given at construction: kind 1 leaves
 * the dialog alone, and kind 0 or any other value calls dismiss on it.
 */
package account;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DialogDismissListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kind 1 returns without touching the dialog, so a dialog passed in for that kind is not
        // dismissed by this listener.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
