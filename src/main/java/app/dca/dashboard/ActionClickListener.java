/*
 * Routes a click to one of four screen-closing actions chosen by the action code given at
 * construction, casting the shared target activity to the screen type that code expects. Codes 0
 * to 2 finish the activity, and code 0 first posts an empty result to the shared ResultHolder. Any
 * other code dispatches a back press instead of finishing.
 */
package app.dca.dashboard;

import android.view.View;

import app.main2.BaseActivity2;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.link.DcaLinkWalletAccountActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.binding_account.DepositWebViewActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity;
import app.transaction.ResultHolder;
import app.api4.ApiResult;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity2 target;

    public ActionClickListener(BaseActivity2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The action code must match the target's concrete type; a mismatched pair fails the cast
        // with ClassCastException at click time, not at construction.
        switch (this.action) {
            case 0:
                DcaDashboardActivity activity = (DcaDashboardActivity)target;
                activity.getViewModel();
                ResultHolder.result.postValue(new ApiResult.Empty<>());
                (activity).finish();
                return;
            case 1:
                DcaLinkWalletAccountActivity activity2 = (DcaLinkWalletAccountActivity)target;
                activity2.finish();
                return;
            case 2:
                DepositWebViewActivity webViewActivity = (DepositWebViewActivity)target;
                webViewActivity.finish();
                return;
            default:
                DepositPendingDetailActivity activity3 = (DepositPendingDetailActivity)target;
                activity3.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
