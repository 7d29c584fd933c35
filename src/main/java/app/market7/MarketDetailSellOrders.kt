package app.market7

import java.io.Serializable

data class MarketDetailSellOrders(
        @jc.b_2("price") var price: String? = null,
        @jc.b_2("sum_coin") var sum_coin: String? = null
) : Serializable {

    /**
     * These display fields sit outside the constructor, so equals, hashCode and copy ignore them.
     */
    var weight = 0F
    var priceText = ""
    var volumeText = ""
    var remark = ""
}
