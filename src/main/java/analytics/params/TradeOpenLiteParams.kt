/*
 * Gathers five trade-open fields, each empty by default, and writes them under ma_trade_open keys,
 * the same key names TradeOpenProParams uses for its three fields.
 */
package analytics.params

data class TradeOpenLiteParams(
    var type: String = "",
    var amount: String = "",
    var method: String = "",
    var pair: String = "",
    var price: String = ""
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        // Only type is normalised, so "SELL" becomes "sell" while amount, method, pair and price
        // keep their case.
        params["ma_trade_open_type"] = type.lowercase()
        params["ma_trade_open_amount"] = amount
        params["ma_trade_open_method"] = method
        params["ma_trade_open_pair"] = pair
        params["ma_trade_open_price"] = price
        return params
    }

    override fun toString(): String {
        return "AFParamTradeOpenLite(type=$type, amount=$amount, method=$method, " +
                "pair=$pair, price=$price)"
    }
}
