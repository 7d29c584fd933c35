/*
 * Handles a click by ending ValidateNikDateActivity with a cancelled result, so the caller that
 * launched it receives RESULT_CANCELED with no data intent.
 */
package app.kyc.form2;

import android.app.Activity;
import android.view.View;

import id.co.alrozo.feature.kyc.ui.steptwo.ValidateNikDateActivity;

public final class ValidateNikCancelListener implements View.OnClickListener {

    public final ValidateNikDateActivity activity;

    public ValidateNikCancelListener(ValidateNikDateActivity validateNikDateActivity) {
        this.activity = validateNikDateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        // 0 is Activity.RESULT_CANCELED
        activity.setResult(0);
        // setResult must come before finish, because the result is delivered when the activity
        // finishes.
        activity.finish();
    }
}
