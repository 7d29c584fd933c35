/*
 * A single click listener whose position chooses which activity the shared host is cast to and
 * closed. Position 0 finishes a VerifyBiometricActivity, 1 finishes a LoginActivity, and any other
 * value calls finishActivity on a PinActivity. The host must really be the matching type, or the
 * cast throws ClassCastException on click.
 */
package app.auth.biometric;

import android.view.View;

import id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity;
import id.co.alrozo.feature.auth.ui.login.LoginActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;

import app.main2.BaseActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {

    public final int position;
    public final BaseActivity2 host;

    public FinishOnClickListener(BaseActivity2 baseActivity2, int i) {
        this.position = i;
        this.host = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0: {
                VerifyBiometricActivity verifyBiometricActivity = (VerifyBiometricActivity) host;
                int i11 = VerifyBiometricActivity.DEFAULT_VALUE;
                // A null host passes the cast, but checkNotNullParameter then throws, so the
                // failure surfaces here instead of at the finish call.
                Intrinsics.checkNotNullParameter(verifyBiometricActivity, "this$0");
                verifyBiometricActivity.finish();
                return;
            }
            case 1: {
                LoginActivity loginActivity = (LoginActivity) host;
                int i12 = LoginActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.finish();
                return;
            }
            default: {
                PinActivity pinActivity = (PinActivity) host;
                int i13 = PinActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(pinActivity, "this$0");
                pinActivity.finishActivity();
                return;
            }
        }
    }
}
