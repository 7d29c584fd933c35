/*
 * Closes the market detail screen when a view is clicked: onClick calls finish on the
 * MarketDetailStockActivity that was given to the constructor.
 */
package app.marketdetail.observers;

import android.app.Activity;
import android.view.View;

import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;

public final class CloseClickListener implements View.OnClickListener {

	public final MarketDetailStockActivity activity;
	
	public CloseClickListener(MarketDetailStockActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(final View v) {
        final Activity activity = this.activity;
        activity.finish();
    }
}
