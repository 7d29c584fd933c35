package app.market7

import jc.SerializedName
import java.io.Serializable

data class MarketDetailBuyOrders(
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("sum_idr")
    var sum_idr: String? = null
): Serializable {
    /**
     * These fields sit outside the constructor, so data-class equality and copy ignore them.
     * weight starts at 0.
     */
    var weight: Float = 0f
    var formattedPrice:String = ""
    var formattedSum:String = ""
    var formattedExtra:String = ""
}
