/*
 * Routes an activity result to the screen that launched it, chosen by type. Type 0 treats the
 * owner as the login screen and finishes it when the result code equals Constants.codeBase. Any
 * other type treats the owner as the PIN screen and calls finishOrNavigateHome when the result
 * code is -1, which is Activity.RESULT_OK.
 */
package app.auth3;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import config.Constants;
import app.main2.BaseActivity2;

import id.co.alrozo.feature.auth.ui.login.LoginActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    // 0 handles the login screen's result, anything else the PIN screen's.
    public final int type;
    /**
     * Held as BaseActivity2 but cast in each branch, so it must be a LoginActivity for type 0 and
     * a PinActivity otherwise, or the cast throws ClassCastException.
     */
    public final BaseActivity2 owner;

    public ActivityResultHandler(BaseActivity2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (type) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.owner;
                ActivityResult loginResult = (ActivityResult) obj;
                int defaultRequest = LoginActivity.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                int resultCode = loginResult.getResultCode();
                Integer codeBase = Constants.codeBase;
                // A null codeBase, or any other result code such as a cancel, leaves the login
                // screen open.
                if (codeBase != null && resultCode == codeBase.intValue()) {
                    loginActivity.finish();
                    return;
                }
                return;
            default:
                PinActivity pinActivity = (PinActivity) this.owner;
                ActivityResult pinResult = (ActivityResult) obj;
                int requestNone = PinActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(pinActivity, "this$0");
                if (pinResult.getResultCode() == -1) {
                    pinActivity.finishOrNavigateHome();
                    return;
                }
                return;
        }
    }
}
