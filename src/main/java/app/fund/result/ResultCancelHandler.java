/*
 * Handles a verification step's activity result for WithdrawVerificationManager: OK with data
 * merges the returned extras into the shared extraParams and advances the step runner, code 100
 * runs the current step again, and any other code resets the manager.
 */
package app.fund.result;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCancelHandler implements ActivityResultCallback<ActivityResult> {
    public final WithdrawVerificationManager owner;

    public ResultCancelHandler(WithdrawVerificationManager withdrawVerificationManager) {
        this.owner = withdrawVerificationManager;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        WithdrawVerificationManager withdrawVerificationManager = this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(withdrawVerificationManager, "this$0");
        int resultCode = activityResult.getResultCode();
        if (resultCode == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                // putAll overwrites keys already present, so a later step's extra replaces an
                // earlier one with the same name.
                WithdrawVerificationManager.extraParams.putAll(WithdrawVerificationManager.bundleToMap(data.getExtras()));
                WithdrawVerificationManager.VerificationStepRunner verificationStepRunner = WithdrawVerificationManager.stepRunner;
                WithdrawVerificationManager.VerificationStepRunner.advance();
                return;
            }
            // An OK result without a data intent neither advances nor resets, leaving the flow
            // where it was.
            return;
        }
        if (resultCode == 100) {
            WithdrawVerificationManager.VerificationStepRunner verificationStepRunner2 = WithdrawVerificationManager.stepRunner;
            WithdrawVerificationManager.VerificationStepRunner.runCurrentStep();
            return;
        }
        withdrawVerificationManager.reset();
    }
}
