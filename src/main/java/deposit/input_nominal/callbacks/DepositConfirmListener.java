/*
 * Click handler that runs ConfirmAndProceed through ViewUtilsKt.runIfAlive with the activity. The
 * activity, checkbox and amount it passes in were captured when the listener was built.
 */
package deposit.input_nominal.callbacks;

import app.util.ViewUtilsKt;

import android.view.View;
import android.widget.CheckBox;

import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity;

public final class DepositConfirmListener implements View.OnClickListener {
    /**
     * Captured once at construction as an immutable String, so later edits to the input reach
     * ConfirmAndProceed only if a new listener is created.
     */
    public final String amount;
    public final DepositInputNominalActivity activity;
    public final CheckBox checkBox;

    public DepositConfirmListener(DepositInputNominalActivity depositInputNominalActivity, CheckBox checkBox, String str) {
        this.activity = depositInputNominalActivity;
        this.checkBox = checkBox;
        this.amount = str;
    }

    @Override
    public final void onClick(View view) {
        DepositInputNominalActivity this$0 = this.activity;
        CheckBox checkBox = this.checkBox;
        String amount = this.amount;
        int i11 = DepositInputNominalActivity.DEFAULT_VALUE;
        ViewUtilsKt.runIfAlive(this$0, new ConfirmAndProceed(this$0, checkBox, amount));
    }
}
