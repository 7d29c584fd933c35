/*
 * Handles results returning to the two PIN screens, picked by type. Type 0 reads a new PIN and its
 * confirmation into ForgotPINActivity and sets the view model's pinReady flag, one of the values
 * ButtonStateObserver checks when enabling the submit button. Any other type reads a biometric
 * prompt outcome for PinActivity: result code 102 runs a no-op action, 103 branches on the error
 * code in the extras, and other codes are ignored.
 */
package app.pin;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.main2.BaseActivity2;

import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity.DisableFingerprintAction;
import id.co.alrozo.feature.auth.ui.pin.PinActivity.DisableFingerprintRetryAction;
import id.co.alrozo.feature.auth.ui.pin.PinActivity.NoOpAction;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;

import app.ui.binding.PinLockBinding;
import app.util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastHelper;

public final class AuthResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final BaseActivity2 owner;

    public AuthResultCallback(BaseActivity2 baseActivity2, int i) {
        this.type = i;
        this.owner = baseActivity2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        int i = this.type;
        String str = null;
        BaseActivity2 baseActivity2 = this.owner;
        switch (i) {
            case 0:
                {
                    ForgotPINActivity activity = (ForgotPINActivity) baseActivity2;
                    ActivityResult result = (ActivityResult) obj;
                    // -1 is Activity.RESULT_OK
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        // Without a data intent nothing is stored and pinReady is left unchanged.
                        if (data != null) {
                            String newPin = data.getStringExtra("new_pin");
                            // Missing extras become empty strings, so newPin and
                            // newPinConfirmation are never null once this branch stores them.
                            activity.newPin = newPin == null ? "" : newPin;
                            Intent confirmationData = result.getData();
                            if (confirmationData != null) {
                                str = confirmationData.getStringExtra("new_pin_confirmation");
                            }
                            activity.newPinConfirmation = str != null ? str : "";
                            activity.getViewModel().pinReady.setValue(Boolean.TRUE);
                        }
                    }
                    return;
                }
            default:
                {
                    PinActivity activity = (PinActivity) baseActivity2;
                    ActivityResult result = (ActivityResult) obj;
                    if (result != null) {
                        int resultCode = result.getResultCode();
                        if (resultCode != 102) {
                            // 103: the biometric prompt ended with an error
                            if (resultCode == 103) {
                                Intent data = result.getData();
                                Integer errorCode;
                                if (data != null) {
                                    // getIntExtra returns 0 when error_code is absent, so only a
                                    // missing data intent yields null; a code of 0 falls through
                                    // to the toast below.
                                    errorCode = data.getIntExtra("error_code", 0);
                                } else {
                                    errorCode = null;
                                }
                                Intent messageData = result.getData();
                                if (messageData != null) {
                                    str = messageData.getStringExtra("error_msg");
                                }
                                // Error code 5 leads to no action at all; every other code,
                                // including null, goes on to the checks below.
                                if (errorCode == null || errorCode.intValue() != 5) {
                                    if ((errorCode != null && errorCode.intValue() == 9)
                                            || (errorCode != null && errorCode.intValue() == 7)) {
                                        // Codes 9 and 7 hide the fingerprint button at once and
                                        // then run DisableFingerprintAction if the activity is
                                        // still alive; checkNotNull throws NullPointerException if
                                        // the binding is null.
                                        Object binding = activity.getBinding();
                                        Intrinsics.checkNotNull(binding);
                                        ((PinLockBinding) binding).pinLockView.setmShowFingerprintButton(false);
                                        ViewUtilsKt.runIfAlive(activity, new DisableFingerprintAction(activity));
                                    } else if (errorCode == null || errorCode.intValue() != 1) {
                                        // The toast joins the message and the code, e.g. message
                                        // "Cancelled" with code 10 shows "Cancelled - 10"; with no
                                        // data intent both are null and the text reads "null -
                                        // null".
                                        ToastHelper.show(activity, str + " - " + errorCode, 104, false, 0, 24);
                                    } else {
                                        // Code 1 runs DisableFingerprintRetryAction, again only
                                        // while the activity is alive.
                                        ViewUtilsKt.runIfAlive(activity, new DisableFingerprintRetryAction(activity));
                                    }
                                }
                            }
                        } else {
                            ViewUtilsKt.runIfAlive(activity, NoOpAction.INSTANCE);
                        }
                    }
                    return;
                }
        }
    }
}
