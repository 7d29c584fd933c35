/*
 * Serves the market detail fragment as both its swipe-to-refresh listener and its bottom tab title
 * strategy. A refresh reloads the market detail for the view model's current symbol. Each tab's
 * text is read from the fragment's bottom tab adapter by position.
 */
package market.detail.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment;

import kotlin.jvm.internal.Intrinsics;

import tabs.FragmentTabAdapter;

public final class MarketDetailFragmentListener implements CustomSwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    public final MarketDetailFragment fragment;

    public MarketDetailFragmentListener(MarketDetailFragment marketDetailFragment) {
        this.fragment = marketDetailFragment;
    }

    @Override // id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MarketDetailFragment marketDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
        // The symbol is read at refresh time, so a pair changed since setup is the one that
        // reloads.
        marketDetailFragment.getViewModel().loadMarketDetail(marketDetailFragment.getViewModel().getSymbol(), false);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MarketDetailFragment marketDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The adapter must be assigned before the TabLayoutMediator attaches. If it is still null,
        // the Kotlin helper throws UninitializedPropertyAccessException, and the throw after it
        // never runs.
        FragmentTabAdapter fragmentTabAdapter = marketDetailFragment.bottomFragmentTabAdapter;
        if (fragmentTabAdapter != null) {
            // titles needs an entry for every position the mediator asks for.
            tab.setText(fragmentTabAdapter.titles.get(i));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomFragmentTabAdapter");
            throw null;
        }
    }
}
