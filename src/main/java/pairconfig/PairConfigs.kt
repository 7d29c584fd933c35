package pairconfig

import app.market4.MarketCache

/** A pair's order-entry rule: [integerOnly] when its IDR prices take no decimals (no IDR sub-pricing). */
class PairConfig(val integerOnly: Boolean)

/** The order-entry rules of the pairs, from the cached market list. */
object PairConfigs {
    /** The rule of [pairId]; null when the pair is not in the market list. */
    @JvmStatic
    fun find(pairId: String): PairConfig? =
        MarketCache.findMarketByPairId(pairId)?.let { PairConfig(integerOnly = !it.idrSubpricingEnable) }
}
