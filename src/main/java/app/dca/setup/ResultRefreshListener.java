/*
 * Serves as either an activity-result callback or a swipe-to-refresh listener, with the untyped
 * host cast according to which method is called. onRefresh treats host as a
 * DepositPendingListActivity and reloads its deposits. onActivityResult with kind 0 relays a
 * launched screen's outcome through the DCA confirmation fragment to its activity and finishes it;
 * any other kind handles a deposit method list result, either finishing with the returned data or
 * reloading payment methods, then updating its pending count.
 */
package app.dca.setup;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment;
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResultRefreshListener implements ActivityResultCallback<ActivityResult>, CustomSwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by onActivityResult: 0 expects a SetupDcaConfirmationFragment host, any other
     * value a DepositMethodListActivity.
     */
    public final int kind;
    /**
     * Must match the method that will be called, or the cast there throws ClassCastException.
     */
    public final Object host;

    public ResultRefreshListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        // onRefresh ignores kind, so it needs a DepositPendingListActivity host whatever kind was
        // given.
        DepositPendingListActivity pendingListActivity = (DepositPendingListActivity) this.host;
        int initialCount = DepositPendingListActivity.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(pendingListActivity, "this$0");
        pendingListActivity.getViewModel().fetchDeposits();
    }

    @Override 
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 0:
                Fragment confirmationFragment = (SetupDcaConfirmationFragment) this.host;
                ActivityResult activityResult = (ActivityResult) result;
                int zeroCode = SetupDcaConfirmationFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(confirmationFragment, "this$0");
                // -1 is RESULT_OK and 0 RESULT_CANCELED; the OK intent is forwarded unchanged so
                // the hosting activity's caller gets the same data, while any other code leaves
                // the activity open.
                if (activityResult.getResultCode() == -1) {
                    confirmationFragment.requireActivity().setResult(-1, activityResult.getData());
                    confirmationFragment.requireActivity().finish();
                } else if (activityResult.getResultCode() == 0) {
                    confirmationFragment.requireActivity().setResult(0, null);
                    confirmationFragment.requireActivity().finish();
                }
                break;
            default:
                DepositMethodListActivity methodListActivity = (DepositMethodListActivity) this.host;
                ActivityResult methodResult = (ActivityResult) result;
                int noValue = DepositMethodListActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(methodListActivity, "this$0");
                // Only RESULT_OK with a non-null intent is acted on; a cancel or a missing intent
                // changes nothing, not even the pending count.
                if (methodResult.getResultCode() == -1) {
                    Intent data = methodResult.getData();
                    if (data != null) {
                        // Missing extras default to 0 and false. finish_fund wins over refresh,
                        // and setPendingCount still runs after finish(): e.g. {finish_fund=true,
                        // totalPendingList=3} sets the result, finishes, then sets the count to 3.
                        int totalPendingList = data.getIntExtra("totalPendingList", 0);
                        boolean refresh = data.getBooleanExtra("refresh", false);
                        if (data.getBooleanExtra("finish_fund", false)) {
                            methodListActivity.setResult(-1, data);
                            methodListActivity.finish();
                        } else if (refresh) {
                            methodListActivity.getViewModel().loadPaymentMethods();
                        }

                        methodListActivity.setPendingCount(totalPendingList);
                    }
                }
                break;
        }
    }
}
