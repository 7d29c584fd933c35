/*
 * Puts a picked category's id into the fragment's view model as the selected category; an item
 * with a null id changes nothing.
 */
package app.market

import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase
import marketcategory.MarketCategoryItem

class CategoryPickAction(val fragment: MarketListFragmentBase) : (MarketCategoryItem) -> Unit {
    override fun invoke(it: MarketCategoryItem) {
        it.id?.let { it1 ->
            fragment.viewModel.selectedCategoryId.value = (it1)
        }
    }
}
