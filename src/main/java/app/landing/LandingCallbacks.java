/*
 * Serves two fragments with one callback object, each through a different interface. As an
 * activity-result callback, it expects a PortofolioFragment and applies the coin and status
 * filters carried back in the result intent. As a swipe-refresh listener, it expects an
 * AvailableCoinFragment and asks the earn view model's asset use case to refresh. Both methods
 * downcast the stored fragment, so an instance must be built with the fragment that matches the
 * role it is registered for; otherwise the cast throws ClassCastException.
 */
package app.landing;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.earn.EarnViewModel;
import app.main2.BaseFragment;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.earn.ui.landing.available_coin.AvailableCoinFragment;
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LandingCallbacks implements CustomSwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final BaseFragment fragment;

    public LandingCallbacks(BaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Throws ClassCastException unless this instance was built with a PortofolioFragment.
        PortofolioFragment fragment = (PortofolioFragment) this.fragment;
        ActivityResult result = (ActivityResult) activityResult;
        int defaultPosition = PortofolioFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 is Activity.RESULT_OK; any other code, such as a cancelled screen, leaves every
        // filter as it was.
        if (result.getResultCode() == -1) {
            // Nothing to do when neither the coin nor the status filter changed
            if (Intrinsics.areEqual(fragment.getSelectedCoin(), result.getData() != null ? result.getData().getStringExtra("selected_coin") : null)) {
                // The early return needs both extras to match; a change in either one falls
                // through and rewrites all three fields, including the coin asset that is not
                // compared.
                if (Intrinsics.areEqual(fragment.getSelectedCoinType(), result.getData() != null ? result.getData().getStringExtra("filter_status") : null)) {
                    return;
                }
            }
            // A null result intent clears all three filter fields before refreshFilter runs (the
            // status to "", since selectedCoinType is not nullable).
            Intent intent = result.getData();
            fragment.setSelectedCoin(intent != null ? intent.getStringExtra("selected_coin") : null);
            Intent intent2 = result.getData();
            fragment.setSelectedCoinAsset(intent2 != null ? intent2.getStringExtra("selected_coin_asset") : null);
            Intent intent3 = result.getData();
            fragment.setSelectedCoinType(intent3 != null ? intent3.getStringExtra("filter_status") : "");
            // Runs only after all three setters, so the refresh sees the complete new filter set
            // rather than a half-updated one.
            fragment.refreshFilter();
        }
    }
    
    @Override
    public final void onRefresh() {
        // Throws ClassCastException unless this instance was built with an AvailableCoinFragment
        // for the refresh role.
        AvailableCoinFragment fragment = (AvailableCoinFragment) this.fragment;
        int defaultPosition = AvailableCoinFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((EarnViewModel) fragment.getViewModel()).getEarnAssetsUseCase().refresh();
    }
}
