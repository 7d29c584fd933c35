/*
 * Single-method callback that receives a response of type T.
 */
package app.listener4

import market.MarketResponse2

interface ResultCallback<T> {
    fun onResult(response: T)
}
