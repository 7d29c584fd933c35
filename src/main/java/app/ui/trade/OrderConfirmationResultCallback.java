/*
 * Receives the result of a screen launched from the order confirmation activity. A result code of
 * -1 (RESULT_OK) is passed straight on: the activity sets the same result and finishes. Any other
 * code keeps the user on the confirmation screen and shows a toast with the localized "an error
 * occurred, please try again" string.
 */
package app.ui.trade;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.trade.R;
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity;

import toast.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationResultCallback implements ActivityResultCallback<ActivityResult> {
    public final OrderConfirmationActivity activity;

    public OrderConfirmationResultCallback(OrderConfirmationActivity orderConfirmationActivity) {
        this.activity = orderConfirmationActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        OrderConfirmationActivity confirmationActivity = this.activity;
        ActivityResult it = obj;
        int i = OrderConfirmationActivity.classInit;
        Intrinsics.checkNotNullParameter(confirmationActivity, "this$0");
        // Only RESULT_OK counts as success; RESULT_CANCELED (0) and any custom code all take the
        // error path below.
        if (it.getResultCode() == -1) {
            confirmationActivity.setResult(-1);
            confirmationActivity.finish();
            return;
        }
        String errorMessage = confirmationActivity.getString(R.string.an_error_occurred_please_try_again);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.an_er\u2026ccurred_please_try_again)");
        // The numeric and boolean arguments are passed unchanged to ToastHelper.showToast, and the
        // activity remains open afterwards.
        ToastHelper.showToast(confirmationActivity, errorMessage, 102, false, 0, 24);
    }
}
