/*
 * Handles results returned to the withdraw account list screen and its pull-to-refresh. Both paths
 * reload the account list through WithdrawAccountStore.
 */
package app.withdraw3;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;

import runtime.RuntimeChecks;

import withdraw.account.WithdrawAccountStore;

public final class WithdrawAccountListHandler implements ActivityResultCallback<ActivityResult>, CustomSwipeRefreshLayout.OnRefreshListener {

    public final WithdrawAccountListActivity activity;

    public WithdrawAccountListHandler(WithdrawAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        WithdrawAccountListActivity activity = this.activity;
        ActivityResult activityResult = result;
        int i = WithdrawAccountListActivity.INDEX;
        RuntimeChecks.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK; any other result code, such as a cancel, leaves the screen
        // open and unchanged.
        if (activityResult.getResultCode() == -1) {
            Intent intent = new Intent();
            Intent intent2 = activityResult.getData();
            // Passes on the add_account_success flag from the returned data, defaulting to false
            // when the extra is absent. When no data came back at all, it puts a null Boolean.
            intent.putExtra("add_account_success", intent2 != null ? Boolean.valueOf(intent2.getBooleanExtra("add_account_success", false)) : null);
            activity.setResult(-1, intent);
            activity.finish();
            activity.getViewModel();
            // finish() only schedules closing the activity, so the reload still runs in this call.
            WithdrawAccountStore.loadWithdrawAccounts(activity);
        }
    }

    @Override
    public final void onRefresh() {
        WithdrawAccountListActivity activity = this.activity;
        int i = WithdrawAccountListActivity.INDEX;
        RuntimeChecks.checkNotNullParameter(activity, "this$0");
        activity.getViewModel();
        WithdrawAccountStore.loadWithdrawAccounts(activity);
    }
}
