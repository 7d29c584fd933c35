package id.co.alrozo.ui.shared.twoFactor.otpverification;

import g4.a_2;

/**
 * Forwards taps on the verify button to submitCode of the activity it was built with.
 */
public final class VerifyClickListener extends a_2 {
    public final OTPVerificationActivity activity;

    public VerifyClickListener(OTPVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.submitCode();
    }
}
