/*
 * Handles activity results and swipe-refresh events for several wallet screens, choosing behaviour
 * by the kind code passed in with the owning activity, which is cast to the screen that code
 * expects. The result branches act only when the result code is -1 (Activity.RESULT_OK). The
 * dashboard branch reloads its view model, the nominal and pending-detail branches pass selected
 * extras back to their own caller and finish, and the method-list branch either opens the
 * nominal-entry screen or shows a failure toast. onRefresh ignores the kind and treats the owner
 * as the investment detail screen.
 */
package app.dca.dashboard;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.dca.model.DepositMethodDetailModel;
import app.api4.ApiResult;
import app.main2.BaseActivity2;
import app.transaction.ResultHolder;
import dca.detail.DetailInvestmentViewModel;
import toast.ToastHelper;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity;
import id.co.alrozo.wallet_idr.R;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>,
        CustomSwipeRefreshLayout.OnRefreshListener {
    /**
     * Kind 0 is the dashboard, 2 the nominal-entry screen and 3 the method list; every other
     * value, including 1, falls to the pending-detail branch, so a mismatched kind fails the cast
     * there.
     */
    public final int kind;
    public final BaseActivity2 owner;

    public ActivityResultHandler(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 0:
                DcaDashboardActivity dcaDashboardActivity = (DcaDashboardActivity) owner;
                ActivityResult activityResult = (ActivityResult) obj;
                dcaDashboardActivity.getViewModel();
                // The shared result is cleared on every dashboard result, whatever its result
                // code, before the refresh check.
                ResultHolder.result.postValue(new ApiResult.Empty<>());
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Boolean isRefresh;
                    // isRefresh stays null when no data intent came back, and Boolean.TRUE.equals
                    // treats null like false, so only an explicit true extra triggers a reload.
                    if (intent != null) {
                        isRefresh = intent.getBooleanExtra("KEY_IS_REFRESH", false);
                    } else {
                        isRefresh = null;
                    }

                    if (Boolean.TRUE.equals(isRefresh)) {
                        dcaDashboardActivity.getViewModel().refresh(dcaDashboardActivity);
                    }
                }

                return;

            case 2:
                DepositInputNominalActivity depositInputNominalActivity = (DepositInputNominalActivity) owner;
                ActivityResult nominalResult = (ActivityResult) obj;
                if (nominalResult.getResultCode() == -1) {
                    Intent nominalData = nominalResult.getData();
                    // Without data there is nothing to forward, so the screen stays open even on
                    // RESULT_OK.
                    if (nominalData == null) {
                        return;
                    }

                    boolean refresh = nominalData.getBooleanExtra("refresh", false);
                    boolean finishDeposit = nominalData.getBooleanExtra("finish_deposit", false);
                    boolean finishFund = nominalData.getBooleanExtra("finish_fund", false);
                    String failedDeposit = nominalData.getStringExtra("is_failed_deposit");
                    // A new intent copies the four extras through unchanged, so this screen's
                    // caller sees the same flags; a missing flag is forwarded as false and a
                    // missing failure string as null.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("refresh", refresh);
                    resultIntent.putExtra("finish_deposit", finishDeposit);
                    resultIntent.putExtra("finish_fund", finishFund);
                    resultIntent.putExtra("is_failed_deposit", failedDeposit);
                    depositInputNominalActivity.setResult(-1, resultIntent);
                    depositInputNominalActivity.finish();
                }

                return;
            case 3:
                DepositMethodListActivity depositMethodListActivity = (DepositMethodListActivity) owner;
                ActivityResult methodListResult = (ActivityResult) obj;
                if (methodListResult.getResultCode() == -1) {
                    Intent methodListData = methodListResult.getData();
                    if (methodListData == null) {
                        return;
                    }

                    String successEvent = methodListData.getStringExtra("is_success_event");
                    // Only the exact string "success" counts; null or any other value takes the
                    // failure path below.
                    if ("success".equals(successEvent)) {
                        ActivityResultLauncher<Intent> launcher = depositMethodListActivity.refreshResultLauncher;
                        DepositMethodDetailModel selectedMethod = depositMethodListActivity.getViewModel().selectedMethod;
                        Intent inputIntent = new Intent(depositMethodListActivity, DepositInputNominalActivity.class);
                        inputIntent.putExtra("method_detail_model", selectedMethod);
                        inputIntent.putExtra("show_success_binding_account", true);
                        // Launching through refreshResultLauncher means the nominal screen's own
                        // result later comes back through whatever callback that launcher was
                        // registered with.
                        launcher.launch(inputIntent, null);
                        return;
                    }

                    Object[] formatArgs = new Object[1];
                    String title = null;
                    DepositMethodDetailModel failedMethod = depositMethodListActivity.getViewModel().selectedMethod;
                    if (failedMethod != null) {
                        title = failedMethod.getTitle();
                    }
                    // A null selected method or a null title both become an empty string, so the
                    // single format argument is never null.
                    if (title == null) {
                        title = "";
                    }

                    formatArgs[0] = title;
                    String message = depositMethodListActivity.getString(R.string.binding_account_failed_message, formatArgs);
                    ToastHelper.showToast(depositMethodListActivity, message, 102, true, 0, 16);
                }

                return;
            default:
                DepositPendingDetailActivity pendingDetailActivity = (DepositPendingDetailActivity) owner;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == -1) {
                    Intent pendingData = result.getData();
                    if (pendingData == null) {
                        return;
                    }

                    boolean shouldFinish = pendingData.getBooleanExtra("finish_deposit", false);
                    boolean shouldRefresh = pendingData.getBooleanExtra("refresh", false);
                    // The refresh flag is forwarded only together with finish_deposit; a result
                    // that carries refresh alone leaves this screen open and drops the flag.
                    if (shouldFinish) {
                        Intent pendingResultIntent = new Intent();
                        pendingResultIntent.putExtra("finish_deposit", shouldFinish);
                        pendingResultIntent.putExtra("refresh", shouldRefresh);
                        pendingDetailActivity.setResult(-1, pendingResultIntent);
                        pendingDetailActivity.finish();
                    }
                }
        }
    }

    /**
     * The sequence is reset and the loading flag set to true before reload() and loadPage() run,
     * and then the page the view model currently holds is requested again rather than a first
     * page.
     */
    @Override
    public void onRefresh() {
        DetailInvestmentActivity detailInvestmentActivity = (DetailInvestmentActivity) owner;
        detailInvestmentActivity.detailViewModel().getUseCase().resetSequence();
        detailInvestmentActivity.detailViewModel().getLoadingState().setValue(Boolean.TRUE);
        detailInvestmentActivity.detailViewModel().reload();
        DetailInvestmentViewModel investmentViewModel = detailInvestmentActivity.detailViewModel();
        investmentViewModel.getUseCase().loadPage(investmentViewModel.getPage());
    }
}
