/*
 * Shows the net-performance tooltip on each click. It reads the title and description from the
 * response's asset performance and passes both to PortfolioActivity.showTooltip. The response, its
 * asset performance or either text may be null, and each missing link falls back to an empty
 * string, so showTooltip is reached on every click.
 */
package app.portfolio.ui;

import android.view.View;

import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity;
import portfolio3.AssetPerformance;
import portfolio3.PortfolioResponse;

public final class AssetClickListener implements View.OnClickListener {
    public final PortfolioActivity activity;
    public final PortfolioResponse response;

    /**
     * The response reference is fixed when the listener is built, so a fresher response needs a
     * new listener.
     */
    public AssetClickListener(PortfolioActivity portfolioActivity, PortfolioResponse portfolioResponse) {
        this.activity = portfolioActivity;
        this.response = portfolioResponse;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssetPerformance assetPerformance;
        String titleNet;
        PortfolioActivity portfolioActivity = this.activity;
        PortfolioResponse portfolioResponse = this.response;
        // The chain stops at the first null; for example, a response whose getAssetPerformance()
        // returns null leaves titleNet as "".
        if (portfolioResponse == null || (assetPerformance = portfolioResponse.getAssetPerformance()) == null || (titleNet = assetPerformance.getTitleNet()) == null) {
            titleNet = "";
        }
        String descNet = null;
        if (portfolioResponse != null && (assetPerformance = portfolioResponse.getAssetPerformance()) != null) {
            descNet = assetPerformance.getDescNet();
        }
        if (descNet == null) {
            descNet = "";
        }
        portfolioActivity.showTooltip(titleNet, descNet);
    }
}
