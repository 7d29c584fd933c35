package app.market7

import jc.SerializedName
import java.io.Serializable

data class MarketDetailBuyOrders(
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("sum_idr")
    var sumIdr: String? = null
): Serializable {
    /**
     * These fields sit outside the constructor, so data-class equality and copy ignore them.
     * weight starts at 0.
     */
    var weight: Float = 0f

    /** The depth bar's fill, 0 to 1: the same value as [weight]. */
    var fillRatio: Float
        get() = weight
        set(value) { weight = value }
    var formattedPrice:String = ""
    var formattedSum:String = ""
    var formattedExtra:String = ""
}
