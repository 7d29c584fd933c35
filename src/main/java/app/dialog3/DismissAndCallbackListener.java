/*
 * Click handler that dismisses the helper's tracked dialog only when it exists and is showing,
 * then always runs the callback, even if the dialog was already closed.
 */
package app.dialog3;

import android.app.Dialog;
import android.view.View;

import app.network.ActionCallback;

public final class DismissAndCallbackListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final ActionCallback callback;

    public DismissAndCallbackListener(DialogHelper dialogHelper, ActionCallback callback) {
        this.helper = dialogHelper;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.helper.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.helper.dialog.dismiss();
        }
        this.callback.onAction();
    }
}
