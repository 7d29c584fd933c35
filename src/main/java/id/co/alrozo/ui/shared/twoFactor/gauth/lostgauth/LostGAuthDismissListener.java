/*
 * When the dialog it listens to is dismissed, this sets the unlock-prompt flag and then forces a
 * logout of the held activity, passing a completion action that does nothing.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import android.content.DialogInterface;

import app.util.CommonHelpers;

public final class LostGAuthDismissListener implements DialogInterface.OnDismissListener {
    public final LostGAuthActivity aux;

    public LostGAuthDismissListener(LostGAuthActivity lostGAuthActivity$2) {
        this.aux = lostGAuthActivity$2;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CommonHelpers.markUnlockPromptNeeded(this.aux);
        CommonHelpers.forceLogoutV3(this.aux, false, true, null, new LostGAuthDismissAction());
    }
}
