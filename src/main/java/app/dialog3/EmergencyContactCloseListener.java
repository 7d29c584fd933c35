package app.dialog3;

import android.app.Dialog;
import android.view.View;

import app.network.ActionCallback;

/**
 * Close icon of the emergency contact dialog: dismisses the helper's dialog when it is
 * showing, then runs the callback, as DismissAndCallbackListener does.
 */
public final class EmergencyContactCloseListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final ActionCallback callback;

    public EmergencyContactCloseListener(DialogHelper helper, ActionCallback callback) {
        this.helper = helper;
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
