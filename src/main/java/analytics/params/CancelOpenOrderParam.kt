/*
 * Describes a cancelled open order for analytics: its six string fields, all empty by default, are
 * copied by toMap into the inherited params map under ma_trade_cancel_ keys, and toString replaces
 * the data class's generated text.
 */
package analytics.params

import java.util.HashMap

data class CancelOpenOrderParam(
    var pairCoin: String = "",
    var type: String = "",
    var from: String = "",
    var isStopOrder: String = "",
    var price: String = "",
    var amount: String = "",
): BaseParams() {
    /**
     * Each call rewrites the same six keys, so the map holds only the current field values.
     */
    override fun toMap(): HashMap<String, Any?> {
        params["ma_trade_cancel_from"] = from
        params["ma_trade_cancel_type"] = type
        params["ma_trade_cancel_pair"] = pairCoin
        params["ma_trade_cancel_isStopOrder"] = isStopOrder
        params["ma_trade_cancel_amount"] = amount
        params["ma_trade_cancel_price"] = price
        return params
    }

    override fun toString(): String =
        "AFParamCancelOpenOrder(pairCoin=$pairCoin, type=$type, from=$from, isStopOrder=$isStopOrder, price=$price, amount=$amount)"
}
