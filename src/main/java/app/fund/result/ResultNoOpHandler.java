/*
 * Accepts an activity result and acts on none of it; the body only casts the result and reads the
 * shared step runner reference.
 */
package app.fund.result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultNoOpHandler implements ActivityResultCallback<ActivityResult> {
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        WithdrawVerificationManager.VerificationStepRunner verificationStepRunner = WithdrawVerificationManager.stepRunner;
    }
}
