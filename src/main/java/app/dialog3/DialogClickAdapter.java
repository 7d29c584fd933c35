package app.dialog3;

import android.app.Dialog;
import android.view.View;

import helper.DialogHelper;
import launcher.CoroutineLauncher;

/**
 * The action button of the KYC rejection dialog: closes the helper's dialog when it is showing.
 * The launcher only travels with it; the button starts nothing.
 */
public final class DialogClickAdapter implements View.OnClickListener {
    public final DialogHelper helper;
    public final CoroutineLauncher launcher;

    public DialogClickAdapter(DialogHelper dialogHelper, CoroutineLauncher launcher) {
        this.helper = dialogHelper;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.helper.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
