package app.market.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Buy and sell sides default to empty lists and can be reassigned.
 */
data class OrderBookModel(
    @SerializedName("buy")
    var buy: ArrayList<DataOpenOrderModel> = arrayListOf(),
    @SerializedName("sell")
    var sell: ArrayList<DataOpenOrderModel> = arrayListOf()
) : Serializable {
    /** [buy], under the name the trade screens' older readers use. */
    var dataOpenOrderModelBuy: ArrayList<DataOpenOrderModel>
        get() = buy
        set(value) { buy = value }

    /** [sell], under the name the trade screens' older readers use. */
    var dataOpenOrderModelSell: ArrayList<DataOpenOrderModel>
        get() = sell
        set(value) { sell = value }

    /** [buy] and [sell] under the names the pro order form reads the book by (bids / asks). */
    val bids: ArrayList<DataOpenOrderModel> get() = buy
    val asks: ArrayList<DataOpenOrderModel> get() = sell
}
