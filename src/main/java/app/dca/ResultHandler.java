/*
 * Routes an activity result back to the screen held in target and picks the branch by the type
 * number given at construction. It also fills tab titles for a detail screen. Each branch of
 * onActivityResult casts target to one screen class, checks the result code, and reads extras from
 * the returned intent before calling into that screen. onConfigureTab ignores type and always
 * casts target to DetailInvestmentActivity, so an instance only works for the role its target
 * fits.
 */
package app.dca;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.binding2.DepositPendingBinding;

import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.active_investment.DcaActiveFragment;
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity;
import id.co.alrozo.wallet_idr.R;

import toast.ToastHelper;

import app.investment.viewmodel.InvestmentViewModel;

import app.transaction.SessionLoader;

import tabs.FragmentTabAdapter;

import runtime.Intrinsics;

import viewbinding.ViewBinding;

// Handles activity results for several screens, selected by type, and supplies tab titles.
public final class ResultHandler implements ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selects the branch in onActivityResult: 0, 2 and 3 have their own cases, and every other
     * value, 1 included, falls to the default branch.
     */
    public final int type;
    /**
     * The screen the callback acts on; its class must match the branch chosen by type, or be
     * DetailInvestmentActivity for tab titles, otherwise the cast throws ClassCastException.
     */
    public final Object target;

    public ResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        String stringExtra;
        String string = "";
        switch (this.type) {
            case 0:
                DcaActiveFragment dcaActiveFragment = (DcaActiveFragment) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = DcaActiveFragment.DEFAULT_VALUE6;
                // -1 is Activity.RESULT_OK; any other code is ignored.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    // A missing intent yields null, which is not equal to TRUE, so the list
                    // refreshes only when the returning screen set key_is_refresh to true.
                    if (Intrinsics.areEqual(intent != null ? Boolean.valueOf(intent.getBooleanExtra("key_is_refresh", false)) : null, Boolean.TRUE)) {
                        dcaActiveFragment.getViewModel().refresh(dcaActiveFragment.getHostContext());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                SetupDcaActivity setupDcaActivity = (SetupDcaActivity) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i2 = SetupDcaActivity.DEFAULT_STATE;
                // 99 is a custom result code; on it the screen calls onCopy, shows the returned
                // message and reloads the session.
                if (activityResult2.getResultCode() == 99) {
                    setupDcaActivity.onCopy();
                    Intent intent2 = activityResult2.getData();
                    // A missing intent and a missing extra both fall back to an empty toast
                    // message.
                    if (intent2 == null || (stringExtra = intent2.getStringExtra("KEY_RESULT_MESSAGE")) == null) {
                        stringExtra = "";
                    }
                    ToastHelper.showToast(setupDcaActivity, stringExtra, 101, false, 0, 24);
                    InvestmentViewModel investmentViewModel = new androidx.lifecycle.ViewModelProvider(setupDcaActivity, app.viewmodel2.ViewModelFactory.Creator.create(setupDcaActivity)).get(InvestmentViewModel.class);
                    SessionLoader.loadSession(setupDcaActivity);
                    return;
                }
                return;
            case 3:
                DepositPendingLinkFragment depositPendingLinkFragment = (DepositPendingLinkFragment) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                boolean z = DepositPendingLinkFragment.Companion.isDirectLink();
                if (activityResult3.getResultCode() == -1) {
                    Intent intent3 = activityResult3.getData();
                    if (intent3 != null) {
                        // Only a success event resets the expiry text; the binding must still
                        // exist at this point, or checkNotNull throws.
                        if (Intrinsics.areEqual(intent3.getStringExtra("is_success_event"), "success")) {
                            Object binding = depositPendingLinkFragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            ((DepositPendingBinding) binding).expiredTimeText.setText(depositPendingLinkFragment.getHostContext().getResources().getString(R.string.default_expired_time));
                        }
                        stringExtra = intent3.getStringExtra("is_success_event");
                        // Runs whenever an intent came back, whether or not the event was a
                        // success; a missing event extra is passed on as an empty string.
                        DepositPendingLinkFragment.Companion.finishOrNavigate(depositPendingLinkFragment, false, stringExtra != null ? stringExtra : string, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Types other than 0, 2 and 3 land here, so target must be a
                // DepositPendingListActivity.
                Activity this_with = (DepositPendingListActivity) this.target;
                ActivityResult results = (ActivityResult) obj;
                int initialCount = DepositPendingListActivity.INITIAL_COUNT;
                if (results.getResultCode() == -1) {
                    Intent intent4 = results.getData();
                    if (intent4 != null) {
                        boolean finishDeposit = intent4.getBooleanExtra("finish_deposit", false);
                        // Nothing is forwarded unless the child screen reported finish_deposit as
                        // true.
                        if (finishDeposit) {
                            boolean refreshDeposit = intent4.getBooleanExtra("refresh", false);
                            boolean isFinishFund = intent4.getBooleanExtra("finish_fund", false);
                            String isFailedDeposit = intent4.getStringExtra("is_failed_deposit");
                            // Copies the four extras into a fresh intent and returns it as
                            // RESULT_OK from this screen, which passes the child's outcome one
                            // level further up before finishing; a missing is_failed_deposit is
                            // forwarded as null.
                            Intent intent5 = new Intent();
                            intent5.putExtra("refresh", refreshDeposit);
                            intent5.putExtra("finish_deposit", finishDeposit);
                            intent5.putExtra("finish_fund", isFinishFund);
                            intent5.putExtra("is_failed_deposit", isFailedDeposit);
                            this_with.setResult(-1, intent5);
                            this_with.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        DetailInvestmentActivity detailInvestmentActivity = (DetailInvestmentActivity) this.target;
        int i2 = DetailInvestmentActivity.DEFAULT_VALUE;
        FragmentTabAdapter fragmentTabAdapter = detailInvestmentActivity.getFragmentAdapter();
        // Tab i takes the title at the same index in the adapter's titles list, so the list needs
        // at least as many entries as there are tabs.
        tab.setText(fragmentTabAdapter.titles.get(i));
    }
}
