/*
 * On click, builds a search-market contract from the market lite fragment's isRefreshing flag. The
 * navigation helper turns it into an intent, using the contract's destination class and its JSON
 * form as the payload. The intent is launched through the fragment's activity launcher, so the
 * started screen's result lands in the callback registered with that launcher, not in this
 * listener.
 */
package app.market.lite;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.navigation.SearchMarketContract;
import app.navigation2.NavigationHelper;

import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationClickListener implements View.OnClickListener {
    public final MarketLiteFragment fragment;

    public DestinationClickListener(MarketLiteFragment marketLiteFragment) {
        this.fragment = marketLiteFragment;
    }

    @Override
    public final void onClick(View view) {
        MarketLiteFragment marketLiteFragment = this.fragment;
        int i = MarketLiteFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(marketLiteFragment, "this$0");
        SearchMarketContract searchMarketContract = new SearchMarketContract(marketLiteFragment.isRefreshing);
        ActivityResultLauncher<Intent> activityResultLauncher = marketLiteFragment.activityLauncher;
        Context requireContext = marketLiteFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        activityResultLauncher.launch(NavigationHelper.createModelIntent(requireContext, searchMarketContract.getDestinationClass(false), searchMarketContract.toJSON()), null);
    }
}
