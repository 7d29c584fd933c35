/*
 * Keeps a market only when its change percent is non-empty and its base volume parses to at least
 * 100,000,000.
 */
package app.market4

import market.MarketResponse2

class HighVolumeFilter(private val utils: MarketUtils) : (MarketResponse2) -> Boolean {
    override fun invoke(response: MarketResponse2): Boolean {
        val changePercent = response.changePercent
        if (changePercent.isNullOrEmpty()) return false

        val volume = response.volumeBase
        if (volume.isNullOrEmpty()) return false

        // A volume that is not a number becomes 0.0 and so fails.
        val parsedResult = volume.toDoubleOrNull()

        return (parsedResult ?: 0.0) >= 100000000.0
    }
}
