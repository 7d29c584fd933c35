/*
 * A result callback shared by the confirmation screen (kind 0) and the form screen (any other
 * kind). When the launched activity returns RESULT_OK (-1), the confirmation screen passes
 * RESULT_OK back to its own caller and closes, and the form screen simply closes. Any other result
 * code, such as a cancel, leaves the screen open.
 */
package app.conversion.confirmation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.main2.BaseActivity2;

import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity;
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionResultCallback implements ActivityResultCallback<ActivityResult> {
    // 0 handles ConfirmationConversionActivity, any other value ConversionActivity.
    public final int kind;
    public final BaseActivity2 activity;

    public ConversionResultCallback(BaseActivity2 baseActivity2, int i2) {
        this.kind = i2;
        this.activity = baseActivity2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 0:
                ConfirmationConversionActivity confirmationConversionActivity = (ConfirmationConversionActivity) this.activity;
                ActivityResult result = (ActivityResult) obj;
                int i2 = ConfirmationConversionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(confirmationConversionActivity, "this$0");
                // -1 is Activity.RESULT_OK; RESULT_CANCELED (0) reaches the plain return without
                // finishing.
                if (result.getResultCode() == -1) {
                    // Setting the result before finish lets the screen that opened the
                    // confirmation also receive success, so a chain of screens can close one after
                    // another.
                    confirmationConversionActivity.setResult(-1);
                    confirmationConversionActivity.finish();
                    return;
                }
                return;
            default:
                ConversionActivity conversionActivity = (ConversionActivity) this.activity;
                ActivityResult result2 = (ActivityResult) obj;
                int i3 = ConversionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(conversionActivity, "this$0");
                // The form screen finishes without setting a result, so its own caller sees
                // whatever result was last set, by default a cancel.
                if (result2.getResultCode() == -1) {
                    conversionActivity.finish();
                    return;
                }
                return;
        }
    }
}
