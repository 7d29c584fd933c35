package id.co.alrozo.ui.shared.twoFactor.otpverification;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog3.AppHelper;

/**
 * Watches the code fields of the OTP screen (one instance serves both, only one is visible): the
 * verify button, tinted as disabled when the screen opens, takes the enabled tint while the edited
 * field holds a code and the disabled one again when it is emptied.
 */
public final class VerificationTextWatcher implements TextWatcher {
    public final OTPVerificationActivity activity;

    public VerificationTextWatcher(OTPVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppHelper.applyButtonTint(activity, activity.btVerify, editable.length() > 0);
    }
}
