/*
 * No-op dialog action, passed as the button callback of showError's warning dialog.
 */
package id.co.alrozo.ui.main.account.verifykyc;

import app.network.ActionCallback;

public final class EmptyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
        // do nothing
    }
}
