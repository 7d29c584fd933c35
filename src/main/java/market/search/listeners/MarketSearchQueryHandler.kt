/*
 * Posts each search query to the view model's categoryName LiveData. postValue may be called from
 * any thread.
 */
package market.search.listeners

import id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment.MarketListSearchFragment

internal class MarketSearchQueryHandler(
    private val fragment: MarketListSearchFragment
) : Function1<String, Unit> {

    override fun invoke(query: String) {
        fragment.viewModel.categoryName.postValue(query)
    }
}
