/*
 * Ignores the value it receives, resets the verification use case held by the observer's activity,
 * then dismisses the failed-verification dialog looked up by its tag.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import androidx.fragment.app.DialogFragment;

import app.listeners.ValueListener;

public final class FailedVerifyCallback implements ValueListener {
    public final FailedVerificationObserver listener;

    @Override // app.listeners.ValueListener
    public final void onValue(Object value) {
        FailedVerificationObserver dialogListener = this.listener;
        dialogListener.activity.verificationUseCase.reset();
        // findFragmentByTag yields null when no fragment with that tag is attached, so the dismiss
        // is skipped in that case.
        DialogFragment dialogFragment = (DialogFragment) dialogListener.activity.getSupportFragmentManager().findFragmentByTag("KEY_DIALOG_FAILED_VERIFY");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public FailedVerifyCallback(FailedVerificationObserver listener) {
        this.listener = listener;
    }
}
