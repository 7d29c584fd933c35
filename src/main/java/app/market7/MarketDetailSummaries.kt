/*
 * Wraps a nullable list of external market items read from "summaries".
 */
package app.market7

import jc.SerializedName
import java.io.Serializable

class MarketDetailSummaries: Serializable {
    @SerializedName("summaries")
    var summaries: ArrayList<MarketDetailExternalMarketItem>? = null
}
