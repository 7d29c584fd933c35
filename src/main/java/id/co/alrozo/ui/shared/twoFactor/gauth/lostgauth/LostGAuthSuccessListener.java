/*
 * Whatever value arrives, this sets the unlock-prompt flag and forces a logout of the held
 * activity, passing a completion action that does nothing.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import app.listeners.ValueListener;

import app.util.CommonHelpers;

public final class LostGAuthSuccessListener implements ValueListener {
    public final LostGAuthActivity aux;

    public LostGAuthSuccessListener(LostGAuthActivity lostGAuthActivity$2) {
        this.aux = lostGAuthActivity$2;
    }

    @Override
    public final void onValue(Object obj) {
        CommonHelpers.markUnlockPromptNeeded(this.aux);
        CommonHelpers.forceLogoutV3(this.aux, false, true, null, new LostGAuthSuccessAction());
    }
}
