/*
 * Analytics parameters for sharing a market coin: toMap puts the coin ID, change percent and last
 * price into the inherited params map, and equals, hashCode and toString cover the same three
 * fields.
 */
package analytics.params

import java.util.HashMap

class MarketSharedCoinParams(
    var coinId: String = "",
    var coinChangePercent: String = "",
    var coinLastPrice: String = ""
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["ma_market_shared_coin_id"] = coinId
        params["ma_market_shared_coin_change_percent"] = coinChangePercent
        // Every dot is removed before the price is stored, so "0.0523" is sent as "00523" and
        // "1,234.5" as "1,2345"; the coinLastPrice field itself keeps the dotted text.
        params["ma_market_shared_coin_last_price"] = coinLastPrice.replace(".", "")
        return params
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketSharedCoinParams) return false

        if (coinId != other.coinId) return false
        if (coinChangePercent != other.coinChangePercent) return false
        if (coinLastPrice != other.coinLastPrice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coinId.hashCode()
        result = 31 * result + coinChangePercent.hashCode()
        result = 31 * result + coinLastPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "AFParamMarketSharedCoin(coinId=$coinId, coinChangePercent=$coinChangePercent, coinLastPrice=$coinLastPrice)"
    }
}
