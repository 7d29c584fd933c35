/*
 * Opens the market search bottom sheet on click. Its listener is a SymbolSelectedCallback, which
 * switches the view model's selected order when given a new id and resets the amount input.
 */
package app.trade.marketorder

import android.view.View
import app.trade.marketorder.binding.MarketOrderBinding
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class OpenMarketListSheetClickListener(
    private val fragment: MarketOrderFragment,
    private val binding: MarketOrderBinding

) : Function1<View, Unit> {

    override fun invoke(t: View) {

        MarketSearchBottomSheet().apply {

            listener = SymbolSelectedCallback(
                    fragment = fragment,
                    binding = binding
                )
            show(fragment.parentFragmentManager, "MarketListBottomSheet")
        }
    }
}
