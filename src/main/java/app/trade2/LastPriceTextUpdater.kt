/*
 * Sets the last-price line on the trade screen from the lowest sell price it receives. It combines
 * the product unit, the price formatted in the view model's currency and the product name.
 */
package app.trade2

import app.util.SharedHelpers
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import id.co.alrozo.trade_lite.R
import java.util.Locale
import kotlin.jvm.internal.Lambda

class LastPriceTextUpdater(private val fragment: TradeMainFragment) : Lambda<Unit>(1), Function1<String?, Unit> {
    // The estimate is null until a price is entered (TradeViewModel.refreshEstimatedPrice).
    override fun invoke(lowestSell: String?) {
        // If the fragment has no context, or the context has no resources, the text falls back to
        // "-". Both names are upper-cased with Locale.ROOT.
        fragment.binding.tvLastPrice.text = fragment.context?.let { ctx ->
            ctx.resources?.let {
                val viewModel = fragment.viewModel
                val productUnit = viewModel.getProductUnit()
                val locale = Locale.ROOT
                it.getString(
                    R.string.trade_coin_last_price, productUnit.uppercase(locale),
                    SharedHelpers.formatRupiah(
                        lowestSell,
                        viewModel.currency
                    ), viewModel.getProductName().uppercase(locale)
                )
            }
        } ?: "-"
    }
}
