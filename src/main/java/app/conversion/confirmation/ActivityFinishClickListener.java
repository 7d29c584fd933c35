/*
 * One click listener serves two screens. The kind chosen at construction decides which activity
 * class the stored BaseActivity2 is cast to, and a click finishes that activity. If the activity
 * passed in does not match the kind, the click fails with a ClassCastException.
 */
package app.conversion.confirmation;

import android.view.View;

import app.main2.BaseActivity2;

import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity;
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishClickListener implements View.OnClickListener {
    // 0 handles ConfirmationConversionActivity, any other value ConversionActivity.
    public final int kind;
    public final BaseActivity2 activity;

    /**
     * The parameters come in the order activity then kind, the reverse of the field order.
     */
    public ActivityFinishClickListener(BaseActivity2 baseActivity2, int i2) {
        this.kind = i2;
        this.activity = baseActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0, including negative values, takes the default branch.
        switch (this.kind) {
            case 0:
                ConfirmationConversionActivity confirmationConversionActivity = (ConfirmationConversionActivity) this.activity;
                int i2 = ConfirmationConversionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(confirmationConversionActivity, "this$0");
                confirmationConversionActivity.finish();
                return;
            default:
                ConversionActivity conversionActivity = (ConversionActivity) this.activity;
                int i3 = ConversionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(conversionActivity, "this$0");
                conversionActivity.finish();
                return;
        }
    }
}
