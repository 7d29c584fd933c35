/*
 * Mutable holder shared by the widget's fetch observer and final task: a prefs cache, saved
 * tickers and markets.
 */
package widget.market

import market.MarketResponse2
import database2.PrefsHelper

/**
 * Data holder for widget state
 */
internal class WidgetDataState {
    val cache = PrefsHelper.SharedPrefsCache()
    
    val priceList = ArrayList<String>()
    
    val marketList = ArrayList<MarketResponse2>()
}
