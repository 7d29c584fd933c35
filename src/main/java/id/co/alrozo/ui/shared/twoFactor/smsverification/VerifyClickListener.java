/*
 * Debounced click listener that forwards each accepted click on the verify button to
 * SMSVerificationActivity.onVerifyClick; closely spaced repeat clicks are dropped.
 */
package id.co.alrozo.ui.shared.twoFactor.smsverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class VerifyClickListener extends DebouncingOnClickListener {
    public final SMSVerificationActivity activity;

    public VerifyClickListener(SMSVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onVerifyClick();
    }
}
