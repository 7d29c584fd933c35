package pairconfig

import app.market4.MarketCache

/**
 * A pair's order-entry rule: [integerOnly] when it has IDR sub-pricing (its rupiah prices take
 * decimals and are read as typed, its amounts are whole coins), as the pro trade form reads it.
 */
class PairConfig(val integerOnly: Boolean)

/** The order-entry rules of the pairs, from the cached market list. */
object PairConfigs {
    /** The rule of [pairId]; null when the pair is not in the market list. */
    @JvmStatic
    fun find(pairId: String): PairConfig? =
        MarketCache.findMarketByPairId(pairId)?.let { PairConfig(integerOnly = it.idrSubpricingEnable) }
}
