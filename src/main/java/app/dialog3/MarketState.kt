package app.dialog3

import id.co.alrozo.models.response.market.MarketResponse
import app.api3.PrefAccessor

/**
 * Shares one PrefAccessor and a nullable MarketResponse across the app.
 */
object MarketState {
    val marketStore: PrefAccessor = PrefAccessor()
    var marketResponse: MarketResponse? = null
}
