/*
 * An ActionCallback whose onAction does nothing, passed to the dialog listeners.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import app.network.ActionCallback;

public final class NoOpCallback implements ActionCallback {
    @Override
    public final void onAction() { }
}
