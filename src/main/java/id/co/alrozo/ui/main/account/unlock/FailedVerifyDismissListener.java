/*
 * Button action for the failed verification dialog. It re-enables PIN entry through the activity's
 * verification use case, then dismisses the dialog found under the tag FailedVerifyObserver used
 * to show it.
 */
package id.co.alrozo.ui.main.account.unlock;

import androidx.fragment.app.DialogFragment;

import app.listeners.ValueListener;

public final class FailedVerifyDismissListener implements ValueListener {

    public final FailedVerifyObserver parent;

    public FailedVerifyDismissListener(FailedVerifyObserver parent) {
        this.parent = parent;
    }

    @Override
    public final void onValue(Object value) {
        parent.activity.verificationUseCase.enablePinAction();
        DialogFragment dialogFragment = (DialogFragment) parent.activity.getSupportFragmentManager()
                .findFragmentByTag("KEY_DIALOG_FAILED_VERIFY");
        // The lookup gives null when the dialog is already gone, and dismiss is then skipped.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
