/*
 * Receives the answer from the screen that the market lite fragment launched for a result. On an
 * OK result that carries data, it copies the isFilterAsset boolean into the fragment's
 * isRefreshing flag. It then pushes that value into the balance mode of the market list fragment's
 * view model, when that child exists.
 */
package app.market.lite;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase;
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment;
import id.co.alrozo.feature.marketv3.lite.ui.market.MarketListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MarketLiteFragment fragment;

    public FilterResultCallback(MarketLiteFragment marketLiteFragment) {
        this.fragment = marketLiteFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        MarketLiteFragment marketLiteFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = MarketLiteFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(marketLiteFragment, "this$0");
        // -1 is Activity.RESULT_OK; a cancel, or an OK result without an intent, leaves the flag
        // untouched.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                // An absent isFilterAsset extra reads as false.
                marketLiteFragment.isRefreshing = data.getBooleanExtra("isFilterAsset", false);
                MarketListFragmentBase marketListFragmentBase = (MarketListFragment) marketLiteFragment.marketListFragment.getValue();
                if (marketListFragmentBase != null) {
                    marketListFragmentBase.getViewModel().balanceMode.setValue(marketLiteFragment.isRefreshing);
                }
            }
        }
    }
}
