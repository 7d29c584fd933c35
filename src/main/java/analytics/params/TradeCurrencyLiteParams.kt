/*
 * Wraps one input-currency string, empty by default, and emits it as the single key
 * ma_trade_currency_lite_input.
 */
package analytics.params

data class TradeCurrencyLiteParams (
    var inputCurrency: String = ""
) : BaseParams(){

    override fun toMap(): HashMap<String, Any?> {
        params["ma_trade_currency_lite_input"] = inputCurrency
        return params
    }

    override fun toString(): String {
        return "AFParamTradeCurrencyLite(inputCurrency=$inputCurrency)"
    }
}
