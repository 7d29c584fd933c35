/*
 * On a click, opens the sort sheet from the fragment, with the view model's asset symbol as the
 * target coin and its base currency as the base pair.
 */
package orderbook2

import android.view.View
import app.util.SortDialogHelper
import id.co.alrozo.feature.trade.pro.ui.top.right.BuySellOrderBookFragment

class CurrencyClickListener(
    private val fragment: BuySellOrderBookFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        SortDialogHelper.showSortSheetFromFragment(
            fragment = fragment,
            targetCoin = fragment.viewModel.assetSymbol,
            basePair = fragment.viewModel.baseCurrency
        )
    }
}
