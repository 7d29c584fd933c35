/*
 * Debounced click handler that the verify-email view binding attaches to the already-verified
 * text; each accepted tap calls the activity's login action.
 */
package id.co.alrozo.ui.main.signup.verifyemail;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class LoginClickListener extends DebouncingOnClickListener {
    private final VerifyEmailActivity activity;

    public LoginClickListener(VerifyEmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onLoginClick();
    }
}
