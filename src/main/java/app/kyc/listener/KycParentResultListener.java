/*
 * Handles results returned to ParentActivity, and kind picks one of two behaviours. For kind 0, an
 * OK result with data reads the IS_VERIFIED flag. That flag goes into the view model's
 * stepOneSelected and is persisted through saveFlags, then the step index moves to 2 and is
 * published to currentStep. For any other kind, an OK result either cancels KYC when
 * FORCE_CANCEL_KYC is set, or opens ResultActivity and finishes the parent. Results that are not
 * OK are ignored in both branches.
 */
package app.kyc.listener;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity;
import id.co.alrozo.feature.kyc.ui.result.ResultActivity;


public final class KycParentResultListener implements ActivityResultCallback<ActivityResult> {
    /**
     * Set once at construction: 0 runs the IS_VERIFIED branch, and every other value, for example
     * 1 or 5, runs the FORCE_CANCEL_KYC branch.
     */
    public final int kind;
    public final ParentActivity activity;

    public KycParentResultListener(ParentActivity activity, int i11) {
        this.kind = i11;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        int i11;
        switch (this.kind) {
            case 0:
                final ParentActivity this$0 = this.activity;
                final ActivityResult activityResult = (ActivityResult) result;
                i11 = ParentActivity.CALLBACK_ID;
                // -1 is Activity.RESULT_OK, so a cancelled result leaves the view model and step
                // index untouched.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        // A missing extra defaults to false, so an OK result without it is still
                        // recorded and advances the step, just as unverified.
                        boolean booleanExtra = intent.getBooleanExtra("IS_VERIFIED", false);
                        ParentViewModel viewModel = this$0.getViewModel();
                        Context applicationContext = this$0.getApplicationContext();
                        viewModel.stepOneSelected.setValue(Boolean.valueOf(booleanExtra));
                        // Only the first flag of saveFlags is supplied here; the other two are
                        // passed as null.
                        viewModel.getSingleton().saveFlags(applicationContext, booleanExtra, null, null);
                        // The step index is written before it is read back, so currentStep
                        // receives 2.
                        this$0.setStepIndex(2);
                        ParentViewModel viewModel2 = this$0.getViewModel();
                        int i12 = this$0.getStepIndex();
                        viewModel2.currentStep.setValue(Integer.valueOf(i12));
                        return;
                    }
                    return;
                }
                return;
            default:
                final ParentActivity this$02 = this.activity;
                final ActivityResult activityResult2 = (ActivityResult) result;
                i11 = ParentActivity.CALLBACK_ID;
                if (activityResult2.getResultCode() == -1) {
                    Intent intent2 = activityResult2.getData();
                    // A null data intent counts as no force-cancel, so the result screen opens
                    // instead.
                    if (intent2 != null ? intent2.getBooleanExtra("FORCE_CANCEL_KYC", false) : false) {
                        this$02.cancelKyc();
                        return;
                    } else {
                        this$02.startActivity(new Intent(this$02, (Class<?>) ResultActivity.class));
                        // Finishing takes the parent off the back stack, so back navigation from
                        // ResultActivity does not return to it.
                        this$02.finish();
                        return;
                    }
                }
                return;
        }
    }
}
