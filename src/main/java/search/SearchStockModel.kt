/*
 * One search result, with id and symbol mapped by JSON name.
 */
package search

import json.SerializedName

data class SearchStockModel (
    @SerializedName("id") var id: String? = null,
    @SerializedName("symbol") var symbol: String? = null
)
