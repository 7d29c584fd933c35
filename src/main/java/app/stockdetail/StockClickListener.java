/*
 * Click handler shared by two fragments and selected by kind. Kind 0 reads a
 * MarketDetailDemoFragment's stock fields, builds six label/value rows with icons and shows them
 * in an ItemListDialog titled with the symbol. That dialog uses a ValueConsumer for selection and
 * a DialogDismissListener for dismissal. Any other kind finishes a MarketListDemoFragment's
 * activity. A target of the wrong class for its kind makes the cast throw.
 */
package app.stockdetail;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import app.collections.ArrayUtils2;
import app.ui.common.CurrencyFormatter;
import app.main2.BaseFragment;

import id.co.alrozo.market_detail.R;
import id.co.alrozo.usstock.kyc.ui.demo.market.MarketDetailDemoFragment;
import id.co.alrozo.usstock.kyc.ui.demo.market.MarketListDemoFragment;

import java.util.ArrayList;

import app.marketdetail.observers.ValueConsumer;

import app.checks.Intrinsics;

import app.dialog.ItemListDialog;

import app.api4.GeneralModel2;

public final class StockClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 opens the detail fragment's statistics dialog, and anything else
     * runs the list fragment's close action.
     */
    public final int kind;

    public final BaseFragment target;

    public StockClickListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MarketDetailDemoFragment fragment = (MarketDetailDemoFragment) this.target;
                int i = MarketDetailDemoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String marketCapLabel = fragment.getResources().getString(R.string.us_stock_statistics_market_cap);
                String stock = fragment.marketCap;
                // A null or empty market cap shows "-". Otherwise the compact amount from
                // CurrencyFormatter is inserted into the format_price_stock string.
                String marketCapValue = stock == null || stock.length() == 0 ? "-" : fragment.getResources().getString(R.string.format_price_stock, CurrencyFormatter.formatCompactAmount(fragment.marketCap));
                Intrinsics.checkNotNullExpressionValue(marketCapValue, "{ resources.getString(\n …sd(),\n                ) }");
                // There are six rows in fixed order: market cap, EPS, one-year high, one-year low,
                // PER and ROE. Each row passes the same defaults.
                GeneralModel2[] elements = new GeneralModel2[6];
                elements[0] = new GeneralModel2(null, null, marketCapLabel, marketCapValue, id.co.alrozo.R.drawable.ic_stock_market_cap, null, false, false, null, null);
                String epsLabel = fragment.getResources().getString(R.string.us_stock_statistics_eps);
                // EPS uses formatPrice with 2, and the one-year high and low use 3. How null
                // values render in these rows depends on formatPrice, unlike the PER and ROE rows,
                // which fall back to "-" explicitly.
                String epsValue = fragment.formatPrice(2, fragment.eps);
                elements[1] = new GeneralModel2(null, null, epsLabel, epsValue, id.co.alrozo.R.drawable.ic_stock_earning_per_share, null, false, false, null, null);
                String highLabel = fragment.getResources().getString(R.string.us_stock_statistics_one_year_highest);
                String highValue = fragment.formatPrice(3, fragment.oneYearHigh);
                elements[2] = new GeneralModel2(null, null, highLabel, highValue, id.co.alrozo.R.drawable.ic_stock_one_year_high, null, false, false, null, null);
                String lowLabel = fragment.getResources().getString(R.string.us_stock_statistics_one_year_lowest);
                String lowValue = fragment.formatPrice(3, fragment.oneYearLow);
                elements[3] = new GeneralModel2(null, null, lowLabel, lowValue, id.co.alrozo.R.drawable.ic_stock_one_year_low, null, false, false, null, null);
                String perLabel = fragment.getResources().getString(R.string.us_stock_statistics_per);
                String alt = fragment.exchange;
                // The PER value is read from the fragment's exchange field; a null field and a
                // null formatDecimal result both become "-".
                String perValue = alt != null ? CurrencyFormatter.formatDecimal(2, alt) : null;
                if (perValue == null) {
                    perValue = "-";
                }
                elements[4] = new GeneralModel2(null, null, perLabel, perValue, id.co.alrozo.R.drawable.ic_stock_price_earning_ratio, null, false, false, null, null);
                String roeLabel = fragment.getResources().getString(R.string.us_stock_statistics_roe);
                String alt2 = fragment.sector;
                // The ROE value is read from the sector field, with the same "-" fallback.
                String roeValue = alt2 != null ? CurrencyFormatter.formatDecimal(2, alt2) : null;
                if (roeValue == null) {
                    roeValue = "-";
                }
                elements[5] = new GeneralModel2(null, null, roeLabel, roeValue, id.co.alrozo.R.drawable.ic_stock_roe, null, false, false, null, null);
                ArrayList items = ArrayUtils2.arrayListOf(elements);
                ArrayList arrayList = new ArrayList();
                Resources resources = fragment.getResources();
                String symbol = fragment.symbol;
                // A null symbol becomes an empty string so that the title still formats, leaving
                // only the template text.
                if (symbol == null) {
                    symbol = "";
                }
                String string = resources.getString(R.string.format_statistics_title_stock, symbol);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R_De\u2026stock, stockSymbol ?: \"\")");
                ValueConsumer selectionListener = new ValueConsumer();
                DialogDismissListener dialogDismissListener = new DialogDismissListener();
                // The dialog is configured by assigning its fields directly before show, including
                // an explicit selectedPosition of -1, no selectedPositions, no maxHeight and
                // wrapHeight false.
                ItemListDialog dialog = new ItemListDialog();
                dialog.message = string;
                dialog.items = items;
                dialog.listener = selectionListener;
                dialog.style = "STYLE_3";
                dialog.selectedPosition = -1;
                dialog.selectedPositions = null;
                dialog.dismissListener = dialogDismissListener;
                dialog.maxHeight = null;
                dialog.wrapHeight = false;
                // It is shown through the parent fragment manager with an empty tag, so it belongs
                // to the fragment's host rather than to the fragment's child manager.
                dialog.show(fragment.getParentFragmentManager(), "");
                return;
            default:
                MarketListDemoFragment listFragment = (MarketListDemoFragment) this.target;
                int i2 = MarketListDemoFragment.STABILITY;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                // getActivity returns null when the fragment is detached, and in that case the
                // click does nothing.
                Activity activity = listFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
