package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

class ScrollToTopObserver(private val fragment: MarketDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(scroll: Boolean) {
        if (scroll) {
            // False is ignored, and true jumps to the top with no animation.
            fragment.binding.scrollView.scrollTo(0, 0)
        }
    }
}
