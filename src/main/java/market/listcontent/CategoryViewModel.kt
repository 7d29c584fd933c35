/*
 * Looks up one subscription category by the id this view model was built with.
 */
package market.listcontent

import androidx.lifecycle.ViewModel
import marketcategory.MarketCategoryItem
import app.market4.MarketDataService

class CategoryViewModel constructor(
    private val categoryId: String,
) : ViewModel() {

    fun findCategory(): MarketCategoryItem? {
        // The last matching item wins when ids repeat, and null comes back when none match.
        return MarketDataService
            .subscriptions
            .findLast { it.id == categoryId }
    }
}
