/*
 * Gson-mapped ticker for one coin; every field is a nullable string, so absent JSON keys stay null
 * and values are kept as text.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CoinTicker : Serializable {
    @SerializedName("id") var id: String? = null
    @SerializedName("last") var last: String? = null
    @SerializedName("high") var high: String? = null
    @SerializedName("low") var low: String? = null
    @SerializedName("percent") var percent: String? = null
    @SerializedName("basevolume") var baseVolume: String? = null
    @SerializedName("coinvolume") var coinVolume: String? = null
}
