/*
 * Records the same four coin-click fields under the same ma_click_coin keys as CoinLiteParams, so
 * toMap output alone cannot tell a Pro click from a Lite one.
 */
package analytics.params

data class CoinProParams(
    var coinId: String = "",
    var baseCurrency: String = "",
    var coinCategory: String = "",
    var coinFrom: String = ""
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["ma_click_coin_id"] = coinId
        params["ma_click_base_currency"] = baseCurrency
        params["ma_click_coin_category"] = coinCategory
        params["ma_click_coin_from"] = coinFrom
        return params
    }

    /**
     * The AFParamClickCoinPro label is what separates it from the Lite class in printed text.
     */
    override fun toString(): String {
        return "AFParamClickCoinPro(coinId=$coinId, baseCurrency=$baseCurrency, " +
                "coinCategory=$coinCategory, from=$coinFrom)"
    }
}
