/*
 * Dismiss listener for home dialogs that calls dismiss again on the dialog it receives and holds
 * no state.
 */
package app.home;

import android.content.DialogInterface;

import id.co.alrozo.feature.home.pro.ui.HomeFragment;

public final class HomeDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = HomeFragment.DEFAULT_INT;
        dialogInterface.dismiss();
    }
}
