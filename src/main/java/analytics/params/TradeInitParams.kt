/*
 * Records a trade-init event's type, amount, method, pair and price under ma_trade_init keys, and
 * the Context is printed only by toString.
 */
package analytics.params

import android.content.Context

data class TradeInitParams(
    val context: Context,
    var type: String,
    var amount: String,
    var method: String,
    var pair: String,
    var price: String
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        // Kotlin's lowercase() ignores the device locale, so "BUY" and "Buy" are both stored as
        // "buy", while the other fields pass through unchanged.
        params["ma_trade_init_type"] = type.lowercase()
        params["ma_trade_init_amount"] = amount
        params["ma_trade_init_method"] = method
        params["ma_trade_init_pair"] = pair
        params["ma_trade_init_price"] = price
        return params
    }

    override fun toString(): String {
        return "AFParamTradeInit(context=$context, type=$type, amount=$amount, " +
                "method=$method, pair=$pair, price=$price)"
    }
}
