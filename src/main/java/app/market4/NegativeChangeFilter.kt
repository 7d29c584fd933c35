/*
 * Keeps a pair only when its value is below zero. A value of exactly zero fails.
 */
package app.market4

import market.MarketResponse2

object NegativeChangeFilter : (Pair<MarketResponse2, Double>) -> Boolean {
    override fun invoke(p1: Pair<MarketResponse2, Double>): Boolean {
        return p1.second < 0.0
    }

}
