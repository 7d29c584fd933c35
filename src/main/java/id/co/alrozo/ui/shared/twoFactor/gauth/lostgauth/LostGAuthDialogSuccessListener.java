/*
 * Handles a value event by resetting the activity's verification use case and then closing the
 * failed-verification dialog, which it finds by its fragment tag.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import androidx.fragment.app.DialogFragment;

import app.listeners.ValueListener;

public final class LostGAuthDialogSuccessListener implements ValueListener {
    public final FailedVerificationDialogOnResume holder;

    public LostGAuthDialogSuccessListener(FailedVerificationDialogOnResume holder) {
        this.holder = holder;
    }

    @Override
    public final void onValue(Object obj) {
        holder.activity.verificationUseCase.reset();
        DialogFragment failedDialog = (DialogFragment) this.holder.activity.getSupportFragmentManager().findFragmentByTag("KEY_DIALOG_FAILED_VERIFY");
        // findFragmentByTag returns null when no fragment with that tag is attached, for example
        // after the dialog was already dismissed.
        if (failedDialog != null) {
            failedDialog.dismiss();
        }
    }
}
