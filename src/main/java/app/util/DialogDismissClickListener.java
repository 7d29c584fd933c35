/*
 * Closes one of the two dialogs held by a DialogController, chosen by kind: kind 1 closes the info
 * dialog, and every other kind closes the rating dialog.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    // Selects which action this listener performs.
    public final int kind;
    public final DialogController controller;

    public DialogDismissClickListener(DialogController dialogHolder, int kind) {
        this.kind = kind;
        this.controller = dialogHolder;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                {
                    AppCompatDialog appCompatDialog = this.controller.ratingDialog;
                    appCompatDialog.dismiss();
                    return;
                }
            case 1:
                {
                    Dialog dialog = this.controller.infoDialog;
                    // The info dialog field can be null, so it is dismissed only when set.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            default:
                {
                    AppCompatDialog appCompatDialog = this.controller.ratingDialog;
                    appCompatDialog.dismiss();
                    return;
                }
        }
    }
}
