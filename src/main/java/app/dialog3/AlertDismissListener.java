package app.dialog3;

import android.view.View;

import app.network.TextResultCallback;
import coroutine.CoroutineLauncher;

public final class AlertDismissListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final TextResultCallback callback;

    public AlertDismissListener(DialogHelper dialogHelper, CoroutineLauncher coroutineLauncher) {
        this.helper = dialogHelper;
        this.callback = coroutineLauncher;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses the helper's current alertDialog, then reports an empty string. alertDialog
        // has to be set already, or this throws.
        this.helper.alertDialog.dismiss();
        this.callback.onResult("");
    }
}
