/*
 * Undoes the waiting state of an order confirmation screen, then reports an error. Run on the
 * activity's thread, it re-enables the confirm button, hides the loading indicator and stops and
 * forgets any running countdown. It then shows an error bottom sheet whose text comes from the
 * event's value and whose close action is tied to the same activity.
 */
package app.ui.trade;

import android.os.CountDownTimer;

import app.ui.common.ErrorSheetHelper;
import databinding.OrderConfirmationBinding;
import app.json.PwsJsonParser;
import market.data.TextHolder;

import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity;
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity.CloseResultAction;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationTimeoutRunnable implements Runnable {
    public final OrderConfirmationActivity activity;
    public final TextHolder event;

    public ConfirmationTimeoutRunnable(OrderConfirmationActivity orderConfirmationActivity, TextHolder textHolder) {
        this.activity = orderConfirmationActivity;
        this.event = textHolder;
    }

    @Override
    public final void run() {
        OrderConfirmationActivity confirmationActivity = this.activity;
        TextHolder event = this.event;
        int i = OrderConfirmationActivity.classInit;
        Intrinsics.checkNotNullParameter(confirmationActivity, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        // The cast assumes the activity's binding is an OrderConfirmationBinding, and checkNotNull
        // throws if no binding exists yet, before any view is touched.
        OrderConfirmationBinding binding = (OrderConfirmationBinding) confirmationActivity.getBinding();
        Intrinsics.checkNotNull(binding);
        binding.btnConfirm.setEnabled(true);
        confirmationActivity.dismissLoading();
        // Cancelling first stops further ticks; clearing the reference afterwards means a later
        // timer check sees null instead of a finished timer.
        CountDownTimer countDownTimer = confirmationActivity.getCountDownTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        confirmationActivity.setCountDownTimer(null);
        // The message is whatever PwsJsonParser.parseFirstValid returns for the event's value, and
        // CloseResultAction decides what happens when the sheet is closed.
        ErrorSheetHelper.showErrorBottomSheet(confirmationActivity, PwsJsonParser.parseFirstValid(event.value), new CloseResultAction(confirmationActivity));
    }
}
