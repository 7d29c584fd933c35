/*
 * Click handler for DepositInputNominalActivity in which kind picks the action. Kind 0 finishes
 * the activity, and any other value dismisses the dialog returned by getLoadingDialog2.
 */
package deposit.input_nominal.callbacks;

import android.view.View;

import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity;

public final class DepositClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0 takes the dismiss branch, so for example 1
     * and 7 behave the same.
     */
    public final int kind;
    public final DepositInputNominalActivity activity;

    public DepositClickListener(DepositInputNominalActivity depositInputNominalActivity, int i11) {
        this.kind = i11;
        this.activity = depositInputNominalActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DepositInputNominalActivity this$0 = this.activity;
                int i11 = DepositInputNominalActivity.DEFAULT_VALUE;
                this$0.finish();
                return;
            default:
                DepositInputNominalActivity this$02 = this.activity;
                int i12 = DepositInputNominalActivity.DEFAULT_VALUE;
                this$02.getLoadingDialog2().dismiss();
                return;
        }
    }
}
