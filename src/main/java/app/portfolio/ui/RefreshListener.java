/*
 * Handles the pull-to-refresh gesture on the portfolio screen. It resets the view model's
 * portfolio LiveData to ApiResult.Empty, then asks the repository for a new result, which is
 * delivered to a PortfolioLiveCallback wrapping the same view model.
 */
package app.portfolio.ui;

import app.api4.ApiResult;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity;

public final class RefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final PortfolioActivity activity;

    @Override // id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        PortfolioActivity portfolioActivity = this.activity;
        PortfolioViewModel portfolioViewModel = portfolioActivity.getViewModel();
        // Empty is set before the request starts, so observers drop the previous result before any
        // new one arrives.
        portfolioViewModel.getPortfolioLiveData().setValue(new ApiResult.Empty<>());
        portfolioViewModel.getRepository().onResult(new PortfolioLiveCallback(portfolioViewModel));
    }

    public RefreshListener(PortfolioActivity portfolioActivity) {
        this.activity = portfolioActivity;
    }
}
