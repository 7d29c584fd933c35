package id.co.alrozo.ui.shared.twoFactor.smsverification;

import g4.a_2;

/**
 * Forwards taps on the lost-phone button to onLostYourPhoneClick of the activity it was built
 * with.
 */
public final class LostPhoneClickListener extends a_2 {
    public final SMSVerificationActivity activity;

    public LostPhoneClickListener(SMSVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.onLostYourPhoneClick();
    }
}
