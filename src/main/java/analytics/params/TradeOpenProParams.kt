/*
 * A cut-down form of TradeOpenLiteParams that writes type, method and pair under the shared
 * ma_trade_open keys and never writes amount or price.
 */
package analytics.params

data class TradeOpenProParams(
    var type: String = "",
    var method: String = "",
    var pair: String = ""
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["ma_trade_open_type"] = type.lowercase()
        params["ma_trade_open_method"] = method
        params["ma_trade_open_pair"] = pair
        return params
    }

    override fun toString(): String {
        return "AFParamTradeOpenPro(type=$type, method=$method, pair=$pair)"
    }
}
