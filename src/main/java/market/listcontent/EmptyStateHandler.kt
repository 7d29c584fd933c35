/*
 * Callable that passes each empty or non-empty flag it gets to the fragment's updateEmptyState.
 */
package market.listcontent

import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase

class EmptyStateHandler(
    private val fragment: MarketListContentFragmentBase
) : (Boolean) -> Unit {
    override fun invoke(isEmpty: Boolean) {
        fragment.updateEmptyState(isEmpty)
    }
}
