package fund.pro.wallet;

import android.content.DialogInterface;

/** Dismisses the dialog passed to it when its dismiss event fires. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismiss event and calls dismiss on the same dialog interface.
        dialogInterface.dismiss();
    }
}
