package mapper

import market.order.model.TradeAsset
import market.order.model.TradeUpdate

/** Maps a message of the private order socket to its order update; null when it carries none. */
object OrderMapper {
    @JvmStatic
    fun map(assets: List<TradeAsset>?): TradeUpdate? = assets?.firstNotNullOfOrNull { it?.order }

    /** [map], under the name the demo confirmation uses. */
    @JvmStatic
    fun toOrderResponse(assets: List<TradeAsset>?): TradeUpdate? = map(assets)
}
