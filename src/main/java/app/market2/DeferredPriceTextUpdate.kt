/*
 * Action that, when invoked, writes a fixed string into the fragment's price text through
 * interactBindingSafety.
 */
package app.market2

import app.buttons.FragmentMarketDetailBinding
import app.util.interactBindingSafety
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

/**
 * Handles deferred text update for price display.
 */
class DeferredPriceTextUpdate(
    private val fragment: MarketDetailFragment,
    private val text: String
) : () -> Unit {

    /**
     * The text is captured at construction, so a later call shows that earlier value.
     */
    override fun invoke() {
        fragment.interactBindingSafety { binding: FragmentMarketDetailBinding ->
            binding.priceText.setText(text)
        }
    }
}
