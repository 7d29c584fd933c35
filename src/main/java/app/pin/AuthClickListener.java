/*
 * Handles clicks for two auth screens, picked by type: 0 closes ForgotPINActivity, and any other
 * value starts Google sign-in from LoginActivity.
 */
package app.pin;

import android.app.Activity;
import android.view.View;

import app.auth3.SignInCoroutineKt;
import app.coroutines.CoroutineHelper;
import app.prefs.SessionState;
import app.main2.BaseActivity2;
import app.util.ViewFinder;

import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity;
import id.co.alrozo.feature.auth.ui.login.LoginActivity;

public final class AuthClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity2 owner;

    public AuthClickListener(BaseActivity2 baseActivity2, int i) {
        this.type = i;
        this.owner = baseActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    Activity activity = (ForgotPINActivity) this.owner;
                    activity.finish();
                    return;
                }
            default:
                {
                    LoginActivity activity = (LoginActivity) this.owner;
                    // Ignore taps while a sign-in is already running.
                    if (!activity.isLoggingIn()) {
                        activity.showLoading(true);
                        activity.setLoginMethod("google");
                        SessionState.googleLoginStarted = true;
                        // The in-progress flag is set before the coroutine starts, so a second tap
                        // is turned away by the check above until OnboardingNavigator's login
                        // result callback clears it.
                        activity.setLoggingIn(true);
                        SignInCoroutineKt.signInCoroutine(activity);
                    }
                    return;
                }
        }
    }
}
