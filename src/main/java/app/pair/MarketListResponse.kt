package app.pair

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The list may be null as well as empty, so check both before iterating.
 */
class MarketListResponse(@SerializedName("list") val list: ArrayList<MarketListItemInsideList>? = null) : Serializable {
    /** [list] as the trade store reads the cached markets. */
    val markets: ArrayList<MarketListItemInsideList>? get() = list
}
