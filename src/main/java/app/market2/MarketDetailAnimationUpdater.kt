/*
 * Writes the animator's current value into the price text, formatted by
 * SharedHelpers.formatPriceToScale with the fragment's timeframe, decimal scale and starred state.
 */
package app.market2

import android.animation.ValueAnimator
import app.buttons.FragmentMarketDetailBinding
import app.util.SharedHelpers
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class MarketDetailAnimationUpdater(
    private val fragment: MarketDetailFragment,
    private val animator: ValueAnimator
) : (FragmentMarketDetailBinding) -> Unit {
    override fun invoke(binding: FragmentMarketDetailBinding) {
        // The animated float is turned into a string before formatting, so the formatter gets text
        // such as "1500.0".
        binding.priceText.text = animator.animatedValue.toString().let {
            SharedHelpers.formatPriceToScale(it, fragment.viewModel.timeframe, fragment.decimalScale, fragment.isStarred)
        }
    }
}
