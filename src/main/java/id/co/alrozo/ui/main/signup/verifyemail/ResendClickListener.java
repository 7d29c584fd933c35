package id.co.alrozo.ui.main.signup.verifyemail;

import g4.a_2;

/**
 * Click listener that calls onResendVerificationClick(). It holds the activity for as long as the
 * view keeps it.
 */
final class ResendClickListener extends a_2 {
    private final VerifyEmailActivity activity;

    public ResendClickListener(VerifyEmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.onResendVerificationClick();
    }
}
