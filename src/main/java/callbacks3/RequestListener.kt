/*
 * A two-outcome listener: onComplete carries no data, while onError receives a nullable
 * MarketResponse2.
 */
package callbacks3

import market.MarketResponse2

interface RequestListener {
    fun onComplete()
    fun onError(error: MarketResponse2?)
}
