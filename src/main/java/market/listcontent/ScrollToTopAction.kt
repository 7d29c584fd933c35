/*
 * Callable that scrolls the fragment's market list view back to position 0.
 */
package market.listcontent

import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase

class ScrollToTopAction(
    private val fragment: MarketListContentFragmentBase
) : () -> Unit {
    override fun invoke() {
        fragment.binding.rvMarketNorbeLio.scrollToPosition(0)
    }
}
