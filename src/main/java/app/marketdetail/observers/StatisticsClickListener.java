/*
 * Click handler that builds a six-row statistics list for the current stock and shows it in an
 * ItemListDialog. Each row pairs a localized label and icon with a value read from a field of the
 * activity; missing or unformattable values become "-". The rows are copied into a list and the
 * dialog title is formatted with the stock symbol. The dialog is then configured field by field
 * before show is called with the activity's fragment manager.
 */
package app.marketdetail.observers;

import android.content.res.Resources;
import android.view.View;

import app.api4.GeneralModel2;
import app.dialog.ItemListDialog;
import app.ui.common.CurrencyFormatter;
import id.co.alrozo.market_detail.R;
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;
import util.array.ArrayUtils2;

import java.util.ArrayList;

public final class StatisticsClickListener implements View.OnClickListener {
	
	public final MarketDetailStockActivity activity;
	
	public StatisticsClickListener(MarketDetailStockActivity activity) {
		
		this.activity = activity;
	}

	/**
	 * Shows the stock statistics in a list dialog.
	 */
	@Override
    public final void onClick(View view) {
		MarketDetailStockActivity activity = this.activity;
		GeneralModel2[] items = new GeneralModel2[6];

		// 995 marks the arguments that keep their default values
		String marketCapLabel = activity.getResources().getString(R.string.us_stock_statistics_market_cap);
		String marketCap = activity.licenseNumber;
		String marketCapValue;
		// The market-cap row shows "-" for a null or empty value. Otherwise the value is formatted
		// as USD and inserted into the price format string.
		if (marketCap == null || marketCap.length() == 0) {
			marketCapValue = "-";
		} else {
			Resources resources = activity.getResources();
			Object[] priceArgs = new Object[1];
			priceArgs[0] = CurrencyFormatter.formatUsd(activity.licenseNumber);
			marketCapValue = resources.getString(R.string.format_price_stock, priceArgs);
		}
		items[0] = new GeneralModel2(null, null, marketCapLabel, marketCapValue, id.co.alrozo.R.drawable.ic_stock_market_cap,
				null, false, false, null, null, 995);

		String epsLabel = activity.getResources().getString(R.string.us_stock_statistics_eps);
		// The EPS and both one-year rows delegate to the activity's formatValue, with 2 or 3 as
		// the first argument. How missing values are shown for these rows is left to that method.
		String epsValue = activity.formatValue(2, activity.marketCap);
		items[1] = new GeneralModel2(null, null, epsLabel, epsValue, id.co.alrozo.R.drawable.ic_stock_earning_per_share,
				null, false, false, null, null, 995);

		String oneYearHighLabel = activity.getResources().getString(R.string.us_stock_statistics_one_year_highest);
		String oneYearHighValue = activity.formatValue(3, activity.earningsPerShare);
		items[2] = new GeneralModel2(null, null, oneYearHighLabel, oneYearHighValue, id.co.alrozo.R.drawable.ic_stock_one_year_high,
				null, false, false, null, null, 995);

		String oneYearLowLabel = activity.getResources().getString(R.string.us_stock_statistics_one_year_lowest);
		String oneYearLowValue = activity.formatValue(3, activity.oneYearHigh);
		items[3] = new GeneralModel2(null, null, oneYearLowLabel, oneYearLowValue, id.co.alrozo.R.drawable.ic_stock_one_year_low,
				null, false, false, null, null, 995);

		String perLabel = activity.getResources().getString(R.string.us_stock_statistics_per);
		String per = activity.oneYearLow;
		String perValue;
		// Unlike the market-cap row, an empty string gets no special case here. It goes to
		// formatNumber with 2, and only a null result falls back to "-".
		if (per != null) {
			perValue = CurrencyFormatter.formatNumber(2, per);
			if (perValue == null) {
				perValue = "-";
			}
		} else {
			perValue = "-";
		}
		items[4] = new GeneralModel2(null, null, perLabel, perValue, id.co.alrozo.R.drawable.ic_stock_price_earning_ratio,
				null, false, false, null, null, 995);

		String roeLabel = activity.getResources().getString(R.string.us_stock_statistics_roe);
		String roe = activity.estimatedReturn;
		String roeValue;
		if (roe != null) {
			roeValue = CurrencyFormatter.formatNumber(2, roe);
			if (roeValue == null) {
				roeValue = "-";
			}
		} else {
			roeValue = "-";
		}
		items[5] = new GeneralModel2(null, null, roeLabel, roeValue, id.co.alrozo.R.drawable.ic_stock_roe,
				null, false, false, null, null, 995);

		// The six rows are handed to the dialog as an ArrayList built by ArrayUtils2.
		ArrayList list = ArrayUtils2.toArrayList(items);
		new ArrayList<>();
		Resources resources = activity.getResources();
		Object[] titleArgs = new Object[1];
		String symbol = activity.stockSymbol;
		// A null symbol becomes an empty string, so the title format still receives one argument.
		titleArgs[0] = symbol == null ? "" : symbol;
		String title = resources.getString(R.string.format_statistics_title_stock, titleArgs);

		// ValueConsumer is the dialog's item listener, and DismissListener calls dismiss when the
		// dialog closes.
		ValueConsumer listener = new ValueConsumer();
		DismissListener dismissListener = new DismissListener();
		ItemListDialog dialog = new ItemListDialog();
		dialog.message = title;
		dialog.items = list;
		dialog.listener = listener;
		dialog.style = "STYLE_3";
		// No row is passed in as selected: the position is -1 and the list of positions is null.
		dialog.selectedPosition = -1;
		dialog.selectedPositions = null;
		dialog.dismissListener = dismissListener;
		dialog.maxHeight = null;
		dialog.wrapHeight = false;
		dialog.show(activity.getSupportFragmentManager(), "");
    }
}
