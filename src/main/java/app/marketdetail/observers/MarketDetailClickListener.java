/*
 * Click handler for the market detail screen. The constructor's actionType fixes which branch
 * runs: 0 opens the portfolio screen through the activity, and any other value opens the history
 * screen for the activity's current stock.
 */
package app.marketdetail.observers;

import android.view.View;

import app.navigation.HistoryMainStockContract;
import app.navigation2.NavigationHelper;
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;

public final class MarketDetailClickListener implements View.OnClickListener {

	public final int actionType;
	public final MarketDetailStockActivity activity;

	public MarketDetailClickListener(MarketDetailStockActivity activity, int actionType) {
		this.actionType = actionType;

		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		switch (actionType) {
			case 0: {
				final MarketDetailStockActivity activity = this.activity;
				activity.openPortfolioScreen();
				return;
			}
			default: {
				final MarketDetailStockActivity activity = this.activity;
				String str = activity.stockSymbol;

				// The contract carries the activity's stockSymbol, which may be null, and the
				// fixed value "1". It is passed to the navigator as JSON along with the target
				// activity's class name.
				HistoryMainStockContract contract = new HistoryMainStockContract(str, "1");
				NavigationHelper.navigateWithModel(activity, "id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity", contract.toJSON(), null);
				return;
			}
		}
	}
}
