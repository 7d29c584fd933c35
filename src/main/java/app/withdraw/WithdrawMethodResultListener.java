/*
 * Activity-result callback serving two withdraw screens, selected by action. For WithdrawActivity
 * it reloads the primary account after both OK and cancelled results, and additionally shows a
 * saved toast when an account was added. For WithdrawMethodListActivity it passes an OK result up
 * to its own caller and closes. Owner must be the activity matching action, or the cast throws
 * ClassCastException.
 */
package app.withdraw;

import app.main2.BaseActivity2;
import toast.ToastHelper;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.method_list.WithdrawMethodListActivity;
import id.co.alrozo.wd_idr.R;

public final class WithdrawMethodResultListener implements ActivityResultCallback<ActivityResult> {
    public final int action;
    public final BaseActivity2 owner;

    public WithdrawMethodResultListener(BaseActivity2 baseActivity2, int i) {
        this.action = i;
        this.owner = baseActivity2;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.action) {
            case 0:
                WithdrawActivity activity = (WithdrawActivity) this.owner;
                ActivityResult it = (ActivityResult) obj;
                int i = WithdrawActivity.DEFAULT_INDEX;
                int i2 = it.getResultCode();
                // -1 is Activity.RESULT_OK; the primary account is reloaded before the extra is
                // checked, so the toast appears after the reload is requested.
                if (i2 == -1) {
                    activity.loadPrimaryAccount();
                    Intent intent = it.getData();
                    boolean z = false;
                    // A missing intent or absent extra both count as false, so no toast is shown.
                    if (intent != null && intent.getBooleanExtra("add_account_success", false)) {
                        z = true;
                    }
                    if (z) {
                        String string = activity.getString(R.string.address_successfully_saved);
                        ToastHelper.showToast(activity, string, 101, false, 0, 24);
                        return;
                    }
                    return;
                } else if (i2 == 0) {
                    activity.loadPrimaryAccount();
                    return;
                } else {
                    return;
                }
            default:
                WithdrawMethodListActivity listActivity = (WithdrawMethodListActivity) this.owner;
                ActivityResult it2 = (ActivityResult) obj;
                int i3 = WithdrawMethodListActivity.DEFAULT_INDEX;
                if (it2.getResultCode() == -1) {
                    // Forwarding RESULT_OK before finishing chains the success back to whichever
                    // screen started this list.
                    listActivity.setResult(-1);
                    listActivity.finish();
                    return;
                }
                return;
        }
    }
}
