/*
 * Dialog action that does nothing; the unlock error dialog uses it for its OK button.
 */
package id.co.alrozo.ui.main.account.unlock;

import app.network.ActionCallback;

public final class NoOpConfirmListener implements ActionCallback {

    @Override
    public final void onAction() {}
}
