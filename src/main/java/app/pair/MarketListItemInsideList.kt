package app.pair

import jc.b_2
import java.io.Serializable

/**
 * coinRealName carries the "name" annotation, not "coin_name". Every field may be null.
 */
data class MarketListItemInsideList(@b_2("coin_name") val coinName: String? = null,
                                    @b_2("name") val coinRealName: String? = null,
                                    @b_2("market_list") val marketListItemModel: MarketListItemModel? = null) : Serializable {
    /** [marketListItemModel], the market's detail, as the trade store reads it. */
    val detail: MarketListItemModel? get() = marketListItemModel
}
