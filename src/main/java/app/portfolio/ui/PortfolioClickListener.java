/*
 * Routes clicks on the portfolio screen by type. Type 0 shows the asset-estimation tooltip, type 1
 * the asset-allocation tooltip, and any other value toggles a LegendItemView's highlight and
 * reports the view to its OnLegendItemClickListener. host and data are stored loosely typed and
 * cast in each case, so the constructor's arguments must match the type. The tooltip cases read
 * optional texts from a possibly null PortfolioResponse and replace anything missing with an empty
 * string before calling PortfolioActivity.showTooltip.
 */
package app.portfolio.ui;

import android.view.KeyEvent;
import android.view.View;

import app.fund.FundUseCase;
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity;
import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.LegendItemView;
import id.co.alrozo.portfolio.R;
import portfolio3.AssetAllocation;
import portfolio3.AssetEstimation;
import portfolio3.PortfolioResponse;

public final class PortfolioClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback host;
    public final Object data;

    /**
     * Types 0 and 1 expect a PortfolioActivity host with a PortfolioResponse, or null, as data;
     * other types expect a LegendItemView host with its OnLegendItemClickListener as data.
     */
    public PortfolioClickListener(KeyEvent.Callback callback, Object obj, int i) {
        this.type = i;
        this.host = callback;
        this.data = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssetEstimation assetEstimation;
        AssetEstimation assetEstimation2;
        AssetAllocation assetAllocation;
        switch (this.type) {
            case 0:
                final PortfolioActivity portfolioActivity = (PortfolioActivity) this.host;
                final PortfolioResponse portfolioResponse = (PortfolioResponse) this.data;
                // The amount is the formatted IDR value, or a fixed placeholder string when
                // FundUseCase reports balances as hidden, so a hidden balance stays hidden in the
                // tooltip too.
                String string = !FundUseCase.isBalanceHidden(portfolioActivity) ? portfolioActivity.getResources().getString(R.string.amount_idr, app.util.SharedHelpers.formatRupiah(portfolioActivity.getIdrValue(), null)) : portfolioActivity.getResources().getString(id.co.alrozo.R.string.default_hide_balance_currency);
                String str = null;
                if (portfolioResponse != null && (assetEstimation = portfolioResponse.getAssetEstimation()) != null) {
                    str = assetEstimation.getDescWithoutAsset();
                }
                String str2 = "";
                // A non-empty descWithoutAsset becomes the body followed by the amount in bold;
                // for example, text "X" and amount "Y" give "X <b>Y</b>".
                if (!(str == null || str.length() == 0)) {
                    String descWithoutAsset = null;
                    if (portfolioResponse != null && (assetEstimation2 = portfolioResponse.getAssetEstimation()) != null) {
                        descWithoutAsset = assetEstimation2.getDescWithoutAsset();
                    }
                    str2 = descWithoutAsset + " <b>" + string + "</b>";
                } else if (portfolioResponse != null && (assetEstimation2 = portfolioResponse.getAssetEstimation()) != null) {
                    str2 = assetEstimation2.getDesc();
                    if (str2 == null) {
                        str2 = "";
                    }
                }
                String title = null;
                if (portfolioResponse != null && (assetEstimation2 = portfolioResponse.getAssetEstimation()) != null) {
                    title = assetEstimation2.getTitle();
                }
                // A missing title becomes "" so that showTooltip always receives non-null text.
                if (title == null) {
                    title = "";
                }
                portfolioActivity.showTooltip(title, str2);
                return;
            case 1:
                PortfolioActivity portfolioActivity2 = (PortfolioActivity) this.host;
                PortfolioResponse portfolioResponse2 = (PortfolioResponse) this.data;
                String str3;
                // This uses the same null-chain fallback as the estimation case, but reads from
                // the asset allocation.
                if (portfolioResponse2 == null || (assetAllocation = portfolioResponse2.getAssetAllocation()) == null || (str3 = assetAllocation.getTitle()) == null) {
                    str3 = "";
                }
                String desc = null;
                if (portfolioResponse2 != null && (assetAllocation = portfolioResponse2.getAssetAllocation()) != null) {
                    desc = assetAllocation.getDesc();
                }
                if (desc == null) {
                    desc = "";
                }
                portfolioActivity2.showTooltip(str3, desc);
                return;
            default:
                LegendItemView legendItemView = (LegendItemView) this.host;
                LegendItemView.OnLegendItemClickListener onLegendItemClickListener = (LegendItemView.OnLegendItemClickListener) this.data;
                // The highlight is toggled before the callback runs, so the listener sees the view
                // in its new state.
                legendItemView.toggleHighlight();
                onLegendItemClickListener.onItemClick(legendItemView);
                return;
        }
    }
}
