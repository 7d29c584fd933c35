/*
 * Click handler that dismisses whatever dialog the helper's alertDialog field holds at click time,
 * then reports an empty string as the result to the callback.
 */
package app.dialog3;

import android.view.View;

import app.network.TextResultCallback;

public final class AlertDismissListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final TextResultCallback callback;

    public AlertDismissListener(DialogHelper dialogHelper, TextResultCallback callback) {
        this.helper = dialogHelper;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.helper.alertDialog.dismiss();
        this.callback.onResult("");
    }
}
