/*
 * One click listener class serves three screens, choosing its behaviour by an integer action code
 * fixed at construction. Code 0 closes the order confirmation activity, 1 dismisses the
 * cancel-all-orders dialog, and any other value handles the order result screen. The target object
 * is cast to the type the code expects, so a code paired with the wrong target fails with a
 * ClassCastException on click.
 */
package app.ui.trade;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity;
import id.co.alrozo.usstock.trade.ui.market.CancelAllOrderDialog;
import id.co.alrozo.usstock.trade.ui.result.OrderResultActivity;

import app.navigation.MarketDetailStockContract;
import app.navigation2.NavigationHelper;
import kotlin.jvm.internal.Intrinsics;

public final class OrderClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * obj must match the action: an OrderConfirmationActivity for 0, a CancelAllOrderDialog for 1,
     * an OrderResultActivity otherwise.
     */
    public OrderClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OrderConfirmationActivity confirmationActivity = (OrderConfirmationActivity) this.target;
                int i = OrderConfirmationActivity.classInit;
                Intrinsics.checkNotNullParameter(confirmationActivity, "this$0");
                confirmationActivity.finish();
                return;
            case 1:
                DialogFragment dialog = (CancelAllOrderDialog) this.target;
                CancelAllOrderDialog.Companion companion = CancelAllOrderDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            // Covers every code other than 0 and 1, so for example 2 or -5 both end up here.
            default:
                OrderResultActivity resultActivity = (OrderResultActivity) this.target;
                int resultInit = OrderResultActivity.classInit;
                Intrinsics.checkNotNullParameter(resultActivity, "this$0");
                String jobOrderId = resultActivity.getViewModel().getSymbol();
                // With no symbol from the view model, the click does nothing: the activity stays
                // open and no result is set.
                if (jobOrderId != null) {
                    // -1 is Activity.RESULT_OK. The result is set before finish() so that the
                    // caller receives it. Navigation then opens the market detail screen by class
                    // name, passing the symbol as contract JSON.
                    resultActivity.setResult(-1);
                    resultActivity.finish();
                    NavigationHelper.navigateWithModel(resultActivity, "id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity", new MarketDetailStockContract(jobOrderId).toJSON(), null);
                    return;
                }
                return;
        }
    }
}
