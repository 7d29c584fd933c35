/*
 * Drives the price view around an animation. At start it tints the price text red or green by
 * comparing the stored threshold with the view model's last price. At end it formats the latest
 * price and hands it to MarketDetailPriceTextUpdater. Both steps run inside runIfAttached and
 * interactBindingSafety.
 */
package app.market2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.content.ContextCompat
import app.buttons.FragmentMarketDetailBinding
import app.util.interactBindingSafety
import app.util.runIfAttached
import id.co.alrozo.R
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class FragmentAnimationListener(
    private val fragment: MarketDetailFragment,
    private val threshold: Float,
    private val symbol: String
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val latestPriceStr = app.util.SharedHelpers.formatPriceToScale(
            symbol,
            fragment.viewModel.timeframe,
            fragment.decimalScale,
            fragment.isStarred
        )
        fragment.runIfAttached {
            fragment.interactBindingSafety(MarketDetailPriceTextUpdater(fragment, latestPriceStr))
        }
    }

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        fragment.runIfAttached {
            fragment.interactBindingSafety { binding: FragmentMarketDetailBinding ->
                val priceView = binding.priceText
                val ctx = priceView.context
                val lastPrice = app.util.SharedHelpers.parseAmount(fragment.viewModel.lastPrice).toFloat()

                // The text turns red when the threshold is below the last price and green
                // otherwise, including when they are equal; for example, threshold 100 with last
                // price 105 gives red.
                if (threshold < lastPrice) {
                    val redAttr = ctx.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_red))
                    val redColor = ContextCompat.getColor(ctx, redAttr.getResourceId(0, -1))
                    // The typed array is recycled as soon as its resource id is read; -1 is the
                    // value used if the theme lacks the attribute.
                    redAttr.recycle()
                    priceView.animateTextColor(redColor)
                } else {
                    val greenAttr = ctx.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_green))
                    val greenColor = ContextCompat.getColor(ctx, greenAttr.getResourceId(0, -1))
                    greenAttr.recycle()
                    priceView.animateTextColor(greenColor)
                }
            }
        }
        // Here super runs after the colour change, while onAnimationEnd calls super first.
        super.onAnimationStart(animation, isReverse)
    }
}
