/*
 * Click handler for the quick-buy confirmation screen: kind 0 acts as back navigation, and any
 * other value accepts a refreshed price. Accepting logs an analytics event with the old total and
 * the pairCode, then stores pairCode as the new total. It updates the confirm button and the
 * last-price text, restarts the load job with the new total, hides the price-update view and
 * checks the checkbox.
 */
package quickbuy;

import android.content.Context;
import android.view.View;

import kotlinx.coroutines.Job;
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment;
import id.co.alrozo.quick_buy.R;
import kotlin.Pair;
import launcher.CoroutineLauncher;
import ui.binding5.ConfirmationBinding;
import runtime.Intrinsics;
import app.analytics2.AnalyticsManager;
import util.MapUtils;
import quickbuy3.QuickBuyViewModel;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmationQuickBuyFragment fragment;

    public ClickListener(ConfirmationQuickBuyFragment confirmationQuickBuyFragment, int i) {
        this.kind = i;
        this.fragment = confirmationQuickBuyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ConfirmationQuickBuyFragment backFragment = this.fragment;
                String backTag = ConfirmationQuickBuyFragment.TAG;
                Intrinsics.checkNotNullParameter(backFragment, "this$0");
                // Delegates to the activity's back handling rather than removing the fragment
                // directly.
                backFragment.requireActivity().onBackPressed();
                return;
            default:
                ConfirmationQuickBuyFragment quickBuyFragment = this.fragment;
                String tag = ConfirmationQuickBuyFragment.TAG;
                Intrinsics.checkNotNullParameter(quickBuyFragment, "this$0");
                WeakReference<Context> contextRef = AnalyticsManager.contextRef;
                // The event captures the total before it is overwritten below; a null pairCode is
                // sent as an empty string.
                AnalyticsManager.sendEvent("ma_realtime_price_direct_buy", MapUtils.mapOf(new Pair("ma_direct_buy_last_price", quickBuyFragment.getViewModel().total), new Pair("ma_direct_buy_new_price", quickBuyFragment.pairCode != null ? quickBuyFragment.pairCode : "")));
                QuickBuyViewModel viewModel = quickBuyFragment.getViewModel();
                String code = quickBuyFragment.pairCode;
                // The pairCode becomes the new total, with null mapped to "", so this step never
                // sets total to null.
                viewModel.total = code == null ? "" : code;
                quickBuyFragment.updateConfirmButton();
                ((ConfirmationBinding) quickBuyFragment.getBinding()).lastPriceText.setText(quickBuyFragment.getResources() != null ? quickBuyFragment.getResources().getString(R.string.quick_buy_coin_last_price, quickBuyFragment.getViewModel().currentSymbol != null ? quickBuyFragment.getViewModel().currentSymbol.toUpperCase(Locale.ROOT) : null, app.util.SharedHelpers.formatRupiah(quickBuyFragment.getViewModel().total, quickBuyFragment.getViewModel().currentSymbol), "idr".toUpperCase(Locale.ROOT)) : null);
                // This value is read after the overwrite, so the job launched below works on the
                // new total.
                String total = quickBuyFragment.getViewModel().total;
                Job cancellableJob = quickBuyFragment.loadJob;
                // Cancelling the previous job first means at most one load started from this
                // handler is active at a time.
                if (cancellableJob != null) {
                    cancellableJob.cancel(null);
                }
                // The returned Job is stored so that the next accept click can cancel it.
                quickBuyFragment.loadJob = CoroutineLauncher.launch(quickBuyFragment.coroutineScope, null, new AssetDetailDialogLambda(quickBuyFragment, total, null), 3);
                ConfirmationBinding confirmationBinding = (ConfirmationBinding) quickBuyFragment.getBinding();
                // 8 is View.GONE, which hides the price-update notice once the new price is
                // accepted.
                confirmationBinding.priceUpdateView.setVisibility(8);
                // setChecked notifies the checkbox's OnCheckedChangeListener only when the state
                // actually changes, so a box that is already checked triggers nothing.
                confirmationBinding.checkBox.setChecked(true);
                return;
        }
    }
}
