/*
 * Swipe-to-refresh handler for the portfolio fragment. It enables the fragment through
 * setEnabled(true), then asks WaitingListStatus to load the status and then the verdict, each time
 * with the fragment's required context.
 */
package app.portfolio3;

import android.content.Context;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment;

import app.waitinglist.WaitingListStatus;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final PortfolioFragment fragment;

    public PortfolioRefreshListener(PortfolioFragment portfolioFragment) {
        this.fragment = portfolioFragment;
    }

    @Override
    public final void onRefresh() {
        PortfolioFragment portfolioFragment = this.fragment;
        int defaultIndex = PortfolioFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(portfolioFragment, "this$0");
        portfolioFragment.setEnabled(true);
        portfolioFragment.getViewModel();
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // refresh after detachment stops here: setEnabled(true) has already run, but neither load
        // starts.
        Context requireContext = portfolioFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        WaitingListStatus.loadStatus(requireContext);
        portfolioFragment.getViewModel();
        Context requireContext2 = portfolioFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        WaitingListStatus.loadVerdict(requireContext2);
    }
}
