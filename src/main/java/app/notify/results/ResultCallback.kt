package app.notify.results

import api.request.HistoryRequest
import plugin.LegacyPluginBase

/**
 * The market trade history's data source, as the history view model holds it; the market
 * history repository is one.
 */
interface ResultCallback {
    /** Loads one page of the pair's trade history and reports it to [callback]. */
    fun onResult(request: HistoryRequest, callback: LegacyPluginBase<*>)
}
