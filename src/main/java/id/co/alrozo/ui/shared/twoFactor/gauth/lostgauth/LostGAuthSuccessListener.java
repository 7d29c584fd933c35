package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import app.listeners.ValueListener;

import app.util.CommonHelpers;

public final class LostGAuthSuccessListener implements ValueListener {
    public final LostGAuthActivity$2 aux;

    public LostGAuthSuccessListener(LostGAuthActivity$2 lostGAuthActivity$2) {
        this.aux = lostGAuthActivity$2;
    }

    /**
     * Sets the unlock-prompt flag first, then forces a logout with a completion action that does
     * nothing.
     */
    @Override
    public final void onValue(Object obj) {
        CommonHelpers.markUnlockPromptNeeded(this.aux.this$0);
        CommonHelpers.forceLogoutV3(this.aux.this$0, false, true, null, new LostGAuthSuccessAction());
    }
}
