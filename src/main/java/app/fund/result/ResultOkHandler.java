/*
 * Handles a verification step's result for WithdrawVerificationManager: OK with data merges the
 * extras into the shared extraParams and advances the step runner, and any non-OK code resets the
 * manager.
 */
package app.fund.result;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ResultOkHandler implements ActivityResultCallback<ActivityResult> {
    public final WithdrawVerificationManager owner;

    public ResultOkHandler(WithdrawVerificationManager withdrawVerificationManager) {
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
                // Existing keys in extraParams are overwritten by the new extras.
                WithdrawVerificationManager.extraParams.putAll(WithdrawVerificationManager.bundleToMap(data.getExtras()));
                WithdrawVerificationManager.VerificationStepRunner verificationStepRunner = WithdrawVerificationManager.stepRunner;
                WithdrawVerificationManager.VerificationStepRunner.advance();
                return;
            }
            // OK without a data intent does nothing; unlike other codes it does not reset.
            return;
        }
        // Code 100 has no branch of its own here and also resets.
        withdrawVerificationManager.reset();
    }
}
