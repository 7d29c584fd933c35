/*
 * Writes the description into the label and stores the same string as the view model's
 * lastTradePrice.
 */
package market.detail.callbacks

import app.ui.bindings.MarketDetailBinding
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class SymbolLabelUpdater(
    private val fragment: MarketDetailFragment,
    private val description: String,
) : Function1<MarketDetailBinding, Unit> {
    override fun invoke(binding: MarketDetailBinding) {
        binding.label.text = description
        fragment.viewModel.lastTradePrice = description
    }
}
