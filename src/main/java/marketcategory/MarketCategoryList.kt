/*
 * Wraps the market_category_list JSON array, defaulting to an empty list.
 */
package marketcategory

import json.SerializedName

data class MarketCategoryList(
    @SerializedName("market_category_list")
    var marketCategoryList: List<MarketCategoryItem> = mutableListOf()
)
