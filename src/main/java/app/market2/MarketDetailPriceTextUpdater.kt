/*
 * Sets the fragment's price text and stores it as the view model's cached price, which
 * MarketPriceChangeUpdater parses as its animation start.
 */
package app.market2

import app.buttons.FragmentMarketDetailBinding
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class MarketDetailPriceTextUpdater(
    private val fragment: MarketDetailFragment,
    private val text: String
) : (FragmentMarketDetailBinding) -> Unit {
    override fun invoke(binding: FragmentMarketDetailBinding) {
        binding.priceText.text = text
        fragment.viewModel.localCachePrice = text
    }
}
