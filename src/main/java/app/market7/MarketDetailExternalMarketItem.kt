/*
 * Holds one external source's rate and Rupiah price for a coin. Each reset method overwrites one
 * field.
 */
package app.market7

import jc.SerializedName
import java.io.Serializable

data class MarketDetailExternalMarketItem(
    @SerializedName("coin")
    var coin: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("rates")
    var rates: String? = null,
    @SerializedName("price_idr")
    var price_idr: String? = null
) : Serializable{
    /**
     * Sets the field to "-", not null, so it still has text to show.
     */
    fun resetCoin(){
        coin = "-"
    }

    fun resetSource(){
        source = "-"
    }

    fun resetRates(){
        rates = "-"
    }

    fun resetPriceIdr(){
        price_idr = "-"
    }
}
