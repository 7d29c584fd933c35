/*
 * Applies a live ticker to the fragment's price and change views. The price animates over 500 ms
 * from the cached price text to the ticker's last price, with listeners for updates and for the
 * end. If parsing or animation setup throws, a deferred update with the last price is scheduled
 * instead. The change percent is then parsed and shown in green with a "+", in grey, or in red, by
 * its sign.
 */
package app.market2

import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import app.buttons.FragmentMarketDetailBinding
import app.util.runIfAttached
import app.util.SharedHelpers
import exchange.websocket.CoinTicker
import id.co.alrozo.R
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class MarketPriceChangeUpdater(
    private val fragment: MarketDetailFragment,
    private val price: CoinTicker
) : (FragmentMarketDetailBinding) -> Unit {
    override fun invoke(binding: FragmentMarketDetailBinding) {
        val tempLast = price.last!!
        with(fragment) {
            try {
                val lastPriceText = SharedHelpers.parseAmount(viewModel.localCachePrice).toString()
                val targetValue = tempLast.toFloat()

                val sourceValue = lastPriceText.let { text ->
                    when {
                        // For the idr pair when the fragment is not starred, dots are stripped
                        // before conversion, so text such as "15.000" becomes "15000" before
                        // toFloat.
                        viewModel.pair.equals("idr", ignoreCase = true) && !isStarred -> {
                            text.replace(".", "")
                        }
                        else -> text
                    }
                }.toFloat()

                val animation = ValueAnimator.ofFloat(sourceValue, targetValue).apply {
                    duration = 500L
                    addUpdateListener(MarketChartAnimationListener(fragment))
                    addListener(FragmentAnimationListener(this@with, targetValue, tempLast))
                }
                animation.start()
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.runIfAttached(
                    DeferredPriceTextUpdate(fragment, tempLast)
                )
            }
        }
        // Commas become dots before parsing, as in the toolbar updater; text that fails to parse
        // becomes 0.0 and is shown grey.
        val percent = try {
            price.percent!!.replace(",", ".").toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.toDouble()
        }

        val changeText = when {
            percent > 0 -> {
                binding.changeText.setTextColor(ContextCompat.getColor(fragment.hostContext, R.color.green))
                "+ ${price.percent} %"
            }

            percent == 0.0 -> {
                binding.changeText.setTextColor(ContextCompat.getColor(fragment.hostContext, R.color.grey))
                "${price.percent} %"
            }

            else -> {
                binding.changeText.setTextColor(ContextCompat.getColor(fragment.hostContext, R.color.red))
                "${price.percent} %"
            }
        }

        binding.changeText.text = changeText
    }
}
