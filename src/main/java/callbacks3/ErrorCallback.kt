/*
 * A callback contract that reports a failure as a nullable MarketResponse2 through onError.
 */
package callbacks3

import market.MarketResponse2

interface ErrorCallback<T> {
    fun onError(error: MarketResponse2?)
}
