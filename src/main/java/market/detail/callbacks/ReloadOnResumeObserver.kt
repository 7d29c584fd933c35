/*
 * Reloads the market detail for the view model's symbol, passing true, each time the event fires
 * once a Success has set isReady.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class ReloadOnResumeObserver(private val fragment: MarketDetailFragment) : Function1<Void?, Unit> {
    override fun invoke(event: Void?) {
        with(fragment) {
            if (isReady) {
                viewModel.loadMarketDetail(viewModel.symbol, true)
            }
        }
    }
}
