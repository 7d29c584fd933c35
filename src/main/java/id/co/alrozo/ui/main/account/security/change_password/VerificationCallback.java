/*
 * Set as verificationUseCase.onFlowResult in onCreate and run when that flow returns its result.
 * It reports to AuthState.callback, re-validates the fields, and submits the three passwords
 * through the presenter with the result as verification data.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import firebase.auth.AuthState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VerificationCallback implements Function1 {

    public final ChangePasswordActivity activity;

    @Override
    public final Object invoke(Object result) {
        // Unchecked cast: a result that is not a Map throws ClassCastException before anything is
        // reported.
        Map callbackMap = (Map) result;
        AuthState.Callback authCallback = AuthState.callback;
        if (authCallback != null) {
            authCallback.onResult(true, Boolean.FALSE, null);
        }

        // Validates again because the fields could have changed while verification was running.
        // The callback above was already called even if this check fails.
        if (activity.validatePasswordInputs()) {
            activity.btSave.setEnabled(false);
            activity.presenter.changePassword(activity.etOldPassword.getText().toString(),
                    activity.etNewPassword.getText().toString(),
                    activity.etReenterNewPassword.getText().toString(), callbackMap);
        }
        // Function1 requires a return value, and nothing here reads it.
        return null;
    }

    public VerificationCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }
}
