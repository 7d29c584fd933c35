/*
 * Observes an integer status and acts only on the value 2. When the view model's baseCurrency
 * differs from the value kept in its imageUrl field, it starts an ExternalMarketViewLoader and
 * then copies baseCurrency into imageUrl.
 */
package market.detail.externalmarket

import market.detail.callbacks.ExternalMarketViewLoader
import id.co.alrozo.feature.market.detail.pro.ui.externalmarket.MarketDetailExternalMarketFragment

internal class ExternalMarketPairObserver(
    private val fragment: MarketDetailExternalMarketFragment
) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        if (status == 2) {
            if (fragment.viewModel.baseCurrency != fragment.viewModel.imageUrl) {
                val model = fragment.viewModel
                // The external-market list of the new pair, loaded in the view model's scope.
                ExternalMarketViewLoader(model, false).start()
                // Recording the loaded pair means a repeated status of 2 for the same pair does
                // not start a second load.
                fragment.viewModel.imageUrl = fragment.viewModel.baseCurrency
            }
        }
    }
}
