package id.co.alrozo.ui.shared.twoFactor.smsverification;

import g4.a_2;

/**
 * Forwards taps on the verify button to onVerifyClick of the activity it was built with.
 */
public final class VerifyClickListener extends a_2 {
    public final SMSVerificationActivity activity;

    public VerifyClickListener(SMSVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.onVerifyClick();
    }
}
