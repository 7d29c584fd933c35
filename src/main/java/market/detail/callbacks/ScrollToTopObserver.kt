package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class ScrollToTopObserver(private val fragment: MarketDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(scroll: Boolean) {
        if (scroll) {
            // False is ignored, and true jumps to the top with no animation.
            // The header scrolls inside the pull-to-refresh layout (market_detail's srMarketDetail).
            val binding = fragment.binding as app.ui.bindings.MarketDetailBinding
            (binding.srMarketDetail.getChildAt(0) ?: binding.root).scrollTo(0, 0)
        }
    }
}
