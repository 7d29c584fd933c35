/*
 * Labels the tabs of the market detail activity's pager. For each position the TabLayoutMediator
 * asks about, the title comes from the activity's pagerAdapter. The activity must have assigned
 * that adapter before the mediator attaches.
 */
package market.detail.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.sheet.PageFragmentAdapter;

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MarketDetailTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MarketDetailActivity activity;

    public MarketDetailTabConfigurator(MarketDetailActivity marketDetailActivity) {
        this.activity = marketDetailActivity;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MarketDetailActivity marketDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // If pagerAdapter is still null, the Kotlin helper throws
        // UninitializedPropertyAccessException, and the throw after it never runs.
        PageFragmentAdapter pageFragmentAdapter = marketDetailActivity.pagerAdapter;
        if (pageFragmentAdapter != null) {
            // titles is cast to String per element, so every entry must be a String and exist at
            // each position asked for.
            tab.setText((String) pageFragmentAdapter.titles.get(i));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
    }
}
