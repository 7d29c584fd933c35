/*
 * Activity-result callback serving two withdraw screens, chosen by action. With action 0 it closes
 * WithdrawActivity when the returned intent's flag_success extra equals "success"; with any other
 * action it reloads the withdraw accounts of WithdrawAccountListActivity after a RESULT_OK result.
 */
package app.withdraw;

import app.main2.BaseActivity2;
import withdraw.account.WithdrawAccountStore;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;

public final class WithdrawAccountResultListener implements ActivityResultCallback<ActivityResult> {
    public final int action;
    public final BaseActivity2 owner;

    public WithdrawAccountResultListener(BaseActivity2 baseActivity2, int i) {
        this.action = i;
        this.owner = baseActivity2;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        // The owner must be the activity matching the action, or the cast below throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                WithdrawActivity activity = (WithdrawActivity) this.owner;
                ActivityResult activityResult = obj;
                int i = WithdrawActivity.DEFAULT_INDEX;
                Intent intent = activityResult.getData();
                // A result without data, or with any other flag value, leaves the activity open
                // regardless of the result code.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("flag_success");
                    if (stringExtra != null && stringExtra.equals("success")) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            default:
                WithdrawAccountListActivity listActivity = (WithdrawAccountListActivity) this.owner;
                ActivityResult activityResult2 = obj;
                int i2 = WithdrawAccountListActivity.DEFAULT_INDEX;
                // -1 is Activity.RESULT_OK; a cancelled result leaves the shown list untouched.
                if (activityResult2.getResultCode() == -1) {
                    listActivity.getViewModel();
                    WithdrawAccountStore.loadWithdrawAccounts(listActivity);
                    return;
                }
                return;
        }
    }
}
