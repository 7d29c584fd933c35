/*
 * Callbacks for a LegacyPluginBase request: onResult gets the response, five string fields and an
 * optional map; onError gets two strings and a nullable response.
 */
package app.market.network

import plugin.LegacyPluginBase

interface MarketResponseListener {
    fun onResult(
        response: LegacyPluginBase<*>,
        content: String,
        message: String,
        code: String,
        detail: String,
        json: Map<*, *>?
    )

    fun onError(time: String, error: String, response: LegacyPluginBase<*>?)
}
