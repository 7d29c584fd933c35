/*
 * Debounced click listener that forwards each accepted click on the lost-phone button to
 * SMSVerificationActivity.onLostYourPhoneClick; closely spaced repeat clicks are dropped.
 */
package id.co.alrozo.ui.shared.twoFactor.smsverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class LostPhoneClickListener extends DebouncingOnClickListener {
    public final SMSVerificationActivity activity;

    public LostPhoneClickListener(SMSVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onLostYourPhoneClick();
    }
}
