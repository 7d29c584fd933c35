/*
 * Activity result handler that copies a returned filter choice back into PelroLorFragment and its
 * market list. An OK result that carries data sets the fragment's balance mode from the
 * isFilterAsset extra and pushes the same value into the market list view model's balanceMode.
 */
package pelrolor;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase;
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment;
import id.co.alrozo.feature.marketv3.pro.ui.market.MarketListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives an activity result on behalf of PelroLorFragment.
 */
public final class PelroLorFilterResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {

    public final PelroLorFragment fragment;

    public PelroLorFilterResultCallback(PelroLorFragment pelroLorFragment) {
        this.fragment = pelroLorFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        PelroLorFragment pelroLorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pelroLorFragment, "this$0");
        // -1 is Activity.RESULT_OK; cancelled results, and OK results without an intent, leave the
        // mode untouched.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                // A missing extra reads as false, so an OK result without it turns balance mode
                // off.
                pelroLorFragment.isBalanceMode = intent.getBooleanExtra("isFilterAsset", false);
                MarketListFragmentBase value = pelroLorFragment.getMarketListFragment();
                // With no market list fragment present, only the fragment's own field changes.
                if (value != null) {
                    boolean isBalanceMode = pelroLorFragment.isBalanceMode;
                    value.getViewModel().balanceMode.setValue(isBalanceMode);
                }
            }
        }
    }
}
