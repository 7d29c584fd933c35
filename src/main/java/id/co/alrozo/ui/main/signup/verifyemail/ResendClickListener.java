/*
 * Debounced click handler that the verify-email view binding attaches to the bottom layout; each
 * accepted tap asks the activity to resend the verification email.
 */
package id.co.alrozo.ui.main.signup.verifyemail;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class ResendClickListener extends DebouncingOnClickListener {
    private final VerifyEmailActivity activity;

    public ResendClickListener(VerifyEmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onResendVerificationClick();
    }
}
