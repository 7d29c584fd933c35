/*
 * Callback object for the withdraw method list activity that acts both as the result handler for a
 * screen the activity launches and as its swipe-to-refresh listener. Both callbacks act on the one
 * held activity, which must be non-null when a callback fires or the null check throws.
 */
package app.withdraw.callbacks;

import androidx.activity.result.ActivityResult;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.wd.idr.ui.method_list.WithdrawMethodListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawMethodListCallbacks
        implements androidx.activity.result.ActivityResultCallback<ActivityResult>,
        CustomSwipeRefreshLayout.OnRefreshListener {
    public final WithdrawMethodListActivity activity;

    public WithdrawMethodListCallbacks(WithdrawMethodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult o) {
        WithdrawMethodListActivity activity = this.activity;
        ActivityResult result = (ActivityResult) o;
        int index = WithdrawMethodListActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // -1 is Activity.RESULT_OK, so a successful result from the launched screen is passed on
        // as this activity's own OK result before it closes, while any other code leaves the list
        // open.
        if (result.getResultCode() == -1) {
            activity.setResult(-1);
            activity.finish();
        }
    }

    @Override
    public void onRefresh() {
        WithdrawMethodListActivity activity = this.activity;
        int index = WithdrawMethodListActivity.DEFAULT_INDEX;

        // Refresh goes through the activity's viewModelLazy to its view model and asks it to fetch
        // the methods again.
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ((MethodListViewModel) activity.viewModelLazy.getValue()).fetchMethods();
    }
}
