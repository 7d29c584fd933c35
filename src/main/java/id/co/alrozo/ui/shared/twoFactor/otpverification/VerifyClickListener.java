package id.co.alrozo.ui.shared.twoFactor.otpverification;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the verify button to submitCode of the activity it was built with.
 */
public final class VerifyClickListener extends DebouncingOnClickListener {
    public final OTPVerificationActivity activity;

    public VerifyClickListener(OTPVerificationActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.submitCode();
    }
}
