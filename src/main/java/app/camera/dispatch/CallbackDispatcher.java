/*
 * Sends one activity result to one of several targets, chosen by the kind code fixed at
 * construction. Kinds 26, 27 and 28 go to a media picker, a liveness manager and a liveness
 * provider. Every other kind drives the verification use case: it updates the use case's
 * two-factor flag, pin and data sign, then runs a named action or invokes its result callback. The
 * target must be of the type its kind expects, or the cast throws ClassCastException.
 */
package app.camera.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import face.liveness.AaiLivenessProvider;

import app.filepick.MediaPickerHelper;

import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;

import kotlin.jvm.functions.Function2;

import liveness.LivenessManager;

public final class CallbackDispatcher implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    /**
     * Expected runtime type: MediaPickerHelper for 26, LivenessManager for 27, AaiLivenessProvider
     * for 28, and NewVerificationUseCase for any other kind.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResultValue) {
        Object result = activityResultValue;
        switch (kind) {
            case 26:
                {
                    // If no Intent comes back, as on a cancelled pick, nothing is copied.
                    Intent pickData = ((ActivityResult) result).getData();
                    if (pickData != null) {
                        ((MediaPickerHelper) target).copyUriToCache(pickData.getData());
                    }
                    break;
                }
            case 27:
                {
                    LivenessManager manager = (LivenessManager) target;
                    ActivityResult activityResult = (ActivityResult) result;
                    // The check starts only on -1, the platform's RESULT_OK, and any other code
                    // leaves the manager untouched.
                    if (activityResult.getResultCode() == -1) {
                        manager.startLivenessCheck();
                    }
                    break;
                }
            // This kind ignores both the code and the data, so the check runs after any return.
            case 28:
                ((AaiLivenessProvider) target).checkLiveness();
                break;
            default:
                {
                    NewVerificationUseCase useCase = (NewVerificationUseCase) target;
                    ActivityResult activityResult = (ActivityResult) result;
                    int resultCode = activityResult.getResultCode();
                    if (resultCode != -1) {
                        // 100 asks to fall back to another verification method
                        if (resultCode != 100) {
                            useCase.isTwoFactorDone = false;
                            useCase.reset();
                            useCase.pin = null;
                        } else if (useCase.returnResult) {
                            NewVerificationUseCase.ActionItem method = useCase.actions.get("pin");
                            if (method != null) {
                                method.run();
                            }
                        } else {
                            useCase.isTwoFactorDone = false;
                            NewVerificationUseCase.ActionItem method = useCase.actions.get("2fa");
                            if (method != null) {
                                method.run();
                            }
                        }
                    } else {
                        Intent data = activityResult.getData();
                        String fallback = "";
                        if (data != null) {
                            BaseBundle extras = data.getExtras();
                            String dataSign;
                            // A missing extras bundle or key stores "", so any returned Intent
                            // overwrites the earlier sign. With no Intent, the earlier dataSign
                            // stays.
                            if (extras == null || (dataSign = extras.getString("data_sign")) == null) {
                                dataSign = "";
                            }
                            useCase.dataSign = dataSign;
                        }
                        // With returnResult set, the callback gets the pin and the sign, each null
                        // turned into "". For example, pin null and sign "abc" give invoke("",
                        // "abc"). Otherwise two-factor is marked done and "2fa" runs.
                        if (useCase.returnResult) {
                            Function2 onVerified = useCase.onResult;
                            if (onVerified != null) {
                                String credential = useCase.pin;
                                String credentialOrEmpty = credential == null ? "" : credential;
                                String dataSign = useCase.dataSign;
                                onVerified.invoke(credentialOrEmpty, dataSign != null ? dataSign : fallback);
                            }
                        } else {
                            useCase.isTwoFactorDone = true;
                            NewVerificationUseCase.ActionItem method = useCase.actions.get("2fa");
                            if (method != null) {
                                method.run();
                            }
                        }
                    }
                    break;
                }
        }
    }
}
