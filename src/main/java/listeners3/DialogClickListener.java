package listeners3;

import android.app.Dialog;
import android.view.View;

import app.dialog3.DialogHelper;
import app.network.ActionCallback;

/**
 * The button of a DialogHelper dialog. Kind 1 is the session-timeout dialog's button (login when
 * isLogin, OK otherwise): it closes the dialog, then runs the callback.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final ActionCallback callback;
    public final Boolean isLogin;
    // Selects which action this listener performs.
    public final int kind;

    public DialogClickListener(DialogHelper helper, ActionCallback callback, Boolean isLogin, int kind) {
        this.helper = helper;
        this.callback = callback;
        this.isLogin = isLogin;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            Dialog dialog = this.helper.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            this.callback.onAction();
        }
    }
}
