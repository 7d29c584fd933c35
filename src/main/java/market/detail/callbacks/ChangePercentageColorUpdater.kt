/*
 * Colors and fills the change-percentage view of the detail header from a websocket ticker. The
 * percent is parsed to pick green, grey or red, and the ticker's original text is shown with a
 * trailing " %". ShowFavoriteErrorAction creates it and runs it inside the fragment's binding
 * guard.
 */
package market.detail.callbacks

import androidx.core.content.ContextCompat
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import app.ui.bindings.MarketDetailBinding
import exchange.websocket.CoinTicker

class ChangePercentageColorUpdater(private val priceData: CoinTicker, private val fragment: MarketDetailFragment) : Function1<MarketDetailBinding, Unit> {
    override fun invoke(binding: MarketDetailBinding) {
        val changePercentage = try {
            // Commas become dots before parsing, so "1,25" reads as 1.25; a null or unparseable
            // percent counts as 0.0.
            priceData.percent?.replace(",", ".")?.toDoubleOrNull() ?: 0.0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.0
        }

        // Only positive values get a "+ " prefix; negative values keep the sign from their own
        // text, so "-0,5" shows as "-0,5 %" in red.
        val percentage = if (changePercentage > 0) {
            binding.tvChangePercentageDetail.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    id.co.alrozo.R.color.green
                )
            )
            "+ ${priceData.percent} %"
        } else if(changePercentage == 0.0){
            binding.tvChangePercentageDetail.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    id.co.alrozo.R.color.grey
                )
            )
            "${priceData.percent} %"
        } else {
            binding.tvChangePercentageDetail.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    id.co.alrozo.R.color.red
                )
            )
            "${priceData.percent} %"
        }

        binding.tvChangePercentageDetail.text = percentage
    }
}
