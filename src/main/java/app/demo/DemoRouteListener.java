/*
 * Serves as both an activity-result callback and a swipe-refresh listener for demo screens,
 * casting target to the type its kind implies. For kind 1, a result finishes a
 * DemoOrderConfirmationActivity on RESULT_OK or otherwise shows an error toast. For kind 0, it
 * increments a DemoBaseActivity counter. Other kinds hand the result to MiraRoFragment. onRefresh
 * ignores kind.
 */
package app.demo;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.trade.R;
import id.co.alrozo.usstock.kyc.ui.demo.DemoBaseActivity;
import id.co.alrozo.usstock.kyc.ui.demo.confirmation.DemoOrderConfirmationActivity;
import id.co.alrozo.usstock.kyc.ui.demo.market.MarketListDemoFragment;
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment;

import search.SearchNavigator;

import market.socket.MarketSocketManager;

import toast.ToastHelper;

public final class DemoRouteListener implements ActivityResultCallback<ActivityResult>, CustomSwipeRefreshLayout.OnRefreshListener {
    // selects which target this callback serves
    public final int kind;
    public final Object target;

    public DemoRouteListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onActivityResult(ActivityResult object) {
        // Kind 1 is order confirmation. Kind 0 falls through to the counter below. Any other kind
        // goes to MiraRoFragment.
        switch (this.kind) {
            default: {
                MiraRoFragment.onCancelResult((MiraRoFragment) this.target, (ActivityResult) object);
                return;
            }
            case 1: {
                DemoOrderConfirmationActivity confirmationActivity = (DemoOrderConfirmationActivity) this.target;
                ActivityResult result = (ActivityResult) object;
                if (result.getResultCode() == -1) {
                    // Passes RESULT_OK back to whatever started the confirmation screen before it
                    // closes.
                    confirmationActivity.setResult(-1);
                    confirmationActivity.finish();
                    return;
                }
                // Any non-OK code, a cancel included, is shown as the generic error and the screen
                // stays open.
                String string = confirmationActivity.getString(R.string.an_error_occurred_please_try_again);
                ToastHelper.showToast(confirmationActivity, string, 102, false, 0, 24);
                return;
            }
            // This empty case drops out of the switch to the counter code below, which case 1 and
            // the default skip by returning.
            case 0:
        }
        DemoBaseActivity activity = (DemoBaseActivity) this.target;
        ActivityResult result = (ActivityResult) object;
        // Only RESULT_OK (-1) moves the counter, and each OK result adds one step.
        if (result.getResultCode() != -1) return;
        activity.getViewModel().increment();
    }

    @Override
    public final void onRefresh() {
        // Cast whatever the kind, so an instance registered for refresh must wrap a
        // MarketListDemoFragment.
        MarketListDemoFragment marketListDemoFragment = (MarketListDemoFragment) this.target;
        SearchNavigator.reload(marketListDemoFragment.getHostContext());
        Context context = marketListDemoFragment.requireContext();
        // Runs after the search reload, and uses the fragment's own context where the reload used
        // the host context.
        MarketSocketManager.unsubscribeAll(context);
    }
}
