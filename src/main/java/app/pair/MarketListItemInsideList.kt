/*
 * Binds coin_name, name and the nested market_list object to nullable fields, so any missing key
 * leaves null. detail only returns the nested model again.
 */
package app.pair

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketListItemInsideList(@SerializedName("coin_name") val coinName: String? = null,
                                    @SerializedName("name") val coinRealName: String? = null,
                                    @SerializedName("market_list") val marketListItemModel: MarketListItemModel? = null) : Serializable {
    /** [marketListItemModel], the market's detail, as the trade store reads it. */
    val detail: MarketListItemModel? get() = marketListItemModel
}
