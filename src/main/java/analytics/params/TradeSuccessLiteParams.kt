/*
 * Reports a completed trade with five string fields under ma_trade_success keys, matching
 * TradeOpenLiteParams field for field but with success key names.
 */
package analytics.params

data class TradeSuccessLiteParams(
    var type: String = "",
    var amount: String = "",
    var method: String = "",
    var pair: String = "",
    var price: String = ""
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        // lowercase() does not depend on the device locale, so "Buy" is stored as "buy" on every
        // device.
        params["ma_trade_success_type"] = type.lowercase()
        params["ma_trade_success_amount"] = amount
        params["ma_trade_success_method"] = method
        params["ma_trade_success_pair"] = pair
        params["ma_trade_success_price"] = price
        return params
    }

    override fun toString(): String {
        return "AFParamTradeSuccessLite(type=$type, amount=$amount, method=$method, " +
                "pair=$pair, price=$price)"
    }
}
