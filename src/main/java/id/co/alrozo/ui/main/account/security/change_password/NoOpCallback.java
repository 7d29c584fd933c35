/*
 * Does nothing; showErrorMessage passes it as the info dialog's button callback.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import app.network.ActionCallback;

public final class NoOpCallback implements ActionCallback {
    @Override
    public final void onAction() {}
}
