package id.co.alrozo.ui.shared.twoFactor.smsverification;

import g4.a_2;

/**
 * Forwards taps on the send button to onSendSMSClick of the activity it was built with.
 */
public final class SendSMSClickListener extends a_2 {
    public final SMSVerificationActivity activity;

    public SendSMSClickListener(SMSVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.onSendSMSClick();
    }
}
