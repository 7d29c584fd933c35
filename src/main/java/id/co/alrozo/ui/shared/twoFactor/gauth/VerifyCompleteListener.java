/*
 * On any value, re-enables the PIN action of the verification use case. It also dismisses the
 * dialog tagged "KEY_DIALOG_FAILED_VERIFY", the tag under which FailedVerificationDialogOnResume
 * shows its dialog; when no such fragment is found, only the PIN action changes.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import androidx.fragment.app.DialogFragment;

import app.listeners.ValueListener;

public final class VerifyCompleteListener implements ValueListener {
    public final VerifyFailedObserver activity;

    public VerifyCompleteListener(VerifyFailedObserver verifyFailedObserver) {
        this.activity = verifyFailedObserver;
    }

    @Override // app.listeners.ValueListener
    public final void onValue(Object obj) {
        this.activity.activity.verificationUseCase.enablePinAction();
        DialogFragment dialogFragment = (DialogFragment) this.activity.activity.getSupportFragmentManager().findFragmentByTag("KEY_DIALOG_FAILED_VERIFY");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
