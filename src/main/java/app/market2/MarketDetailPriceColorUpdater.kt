/*
 * Colors and fills the activity toolbar's percent text from a coin ticker. A positive change is
 * shown in green with a leading "+", zero in grey, and a negative change in red.
 */
package app.market2

import androidx.core.content.ContextCompat
import exchange.websocket.CoinTicker
import id.co.alrozo.R
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity

class MarketDetailPriceColorUpdater(
    private val activity: MarketDetailActivity
) : (CoinTicker) -> Unit {
    override fun invoke(ticker: CoinTicker) {
        val binding = activity.binding as app.buttons.ActivityMarketDetailBinding

        // Commas become dots before parsing, so "1,25" reads as 1.25; text that still fails to
        // parse falls back to 0.0 and takes the grey branch.
        val percent = try {
            ticker.percent!!.replace(",", ".").toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.toDouble()
        }

        // The shown text keeps the ticker's original string, so "1,25" is displayed as "+ 1,25 %".
        val changeText = when {
            percent > 0 -> {
                binding.tvToolbarTextPercent.setTextColor(ContextCompat.getColor(activity.context!!, R.color.green))
                "+ ${ticker.percent} %"
            }

            percent == 0.0 -> {
                binding.tvToolbarTextPercent.setTextColor(ContextCompat.getColor(activity.context!!, R.color.grey))
                "${ticker.percent} %"
            }

            else -> {
                binding.tvToolbarTextPercent.setTextColor(ContextCompat.getColor(activity.context!!, R.color.red))
                "${ticker.percent} %"
            }
        }

        binding.tvToolbarTextPercent.text = changeText
    }
}
