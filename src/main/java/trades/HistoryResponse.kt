package trades

import com.google.gson.annotations.SerializedName
import tradehistory.HistoryItem

/** A page of a market's trade history (trade/history). */
class HistoryResponse(
    @SerializedName("items") private val items: ArrayList<HistoryItem>? = null
) {
    /** The page's trades, newest first; empty when the page has none. */
    fun getItems(): ArrayList<HistoryItem> = items ?: ArrayList()
}
