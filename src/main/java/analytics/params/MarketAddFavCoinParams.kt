/*
 * Maps a favorited coin's id to one analytics key. The id defaults to empty, so the key is sent
 * even when the id is unset.
 */
package analytics.params

import java.util.HashMap

data class MarketAddFavCoinParams(
    var coinId: String = ""
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_market_favorite_coin_id"] = coinId
        return params
    }

    override fun toString(): String = "AFParamMarketAddFavCoin(coinId=$coinId)"
}
