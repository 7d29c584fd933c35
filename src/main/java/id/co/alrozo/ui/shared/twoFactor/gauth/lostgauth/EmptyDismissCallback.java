/*
 * No-op action handed to LostGAuthActivity's error dialog, so its button adds no behaviour of its
 * own.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import app.network.ActionCallback;

public final class EmptyDismissCallback implements ActionCallback {
    @Override // app.network.ActionCallback
    public final void onAction() {
    }
}
