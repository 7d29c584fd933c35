/*
 * Analytics parameters for removing a market favorite coin: toMap writes coinId into the inherited
 * params map and returns it.
 */
package analytics.params

import java.util.HashMap

class MarketRemoveFavCoinParams(
    var coinId: String = ""
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["ma_market_favorite_coin_id"] = coinId
        return params
    }

    override fun toString(): String {
        return "AFParamMarketRemoveFavCoin(coinId=$coinId)"
    }

    /**
     * Two instances with the same coinId are equal even if their inherited params maps differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketRemoveFavCoinParams) return false

        if (coinId != other.coinId) return false

        return true
    }

    override fun hashCode(): Int {
        return coinId.hashCode()
    }
}
