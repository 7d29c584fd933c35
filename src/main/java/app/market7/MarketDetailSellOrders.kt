package app.market7

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MarketDetailSellOrders(
        @SerializedName("price") var price: String? = null,
        @SerializedName("sum_coin") var sumCoin: String? = null
) : Serializable {

    /**
     * These display fields sit outside the constructor, so equals, hashCode and copy ignore them.
     */
    var weight = 0F

    /** The depth bar's fill, 0 to 1: the same value as [weight]. */
    var fillRatio: Float
        get() = weight
        set(value) { weight = value }
    var priceText = ""
    var volumeText = ""
    var remark = ""
}
