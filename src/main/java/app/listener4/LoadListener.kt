package app.listener4

import market.MarketResponse2

/**
 * Cancellation and updates arrive through separate methods. Updates carry a StopLimitHistory2
 * list.
 */
interface LoadListener {
    fun onCancel()

    fun onUpdate(response: MarketResponse2)

    /** [onUpdate] under the name the search results adapter calls on a tap. */
    fun onLoading(response: MarketResponse2) = onUpdate(response)
}
