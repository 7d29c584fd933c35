package marketsource

import app.background.ServiceCaller

/** A source of market data: the client its requests go through. */
interface MarketProvider {
    fun getClient(): ServiceCaller
}
