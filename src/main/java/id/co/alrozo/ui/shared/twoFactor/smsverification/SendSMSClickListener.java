/*
 * Debounced click listener that forwards each accepted click on the send-SMS button to
 * SMSVerificationActivity.onSendSMSClick; closely spaced repeat clicks are dropped.
 */
package id.co.alrozo.ui.shared.twoFactor.smsverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class SendSMSClickListener extends DebouncingOnClickListener {
    public final SMSVerificationActivity activity;

    public SendSMSClickListener(SMSVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onSendSMSClick();
    }
}
