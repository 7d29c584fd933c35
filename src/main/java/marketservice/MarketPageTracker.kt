package marketservice

import android.content.Context
import app.market4.MarketDataService

/**
 * The market page's hand-off to the market service: [track] refreshes the market data grouped for
 * the page type it names ("MARKET_PRO", "MARKET_LITE_BALANCE", ...), as the market list refresh
 * does with the same type string.
 */
object MarketPageTracker {
    fun track(context: Context, destination: String) {
        MarketDataService.getCompleteMarketData(context, destination)
    }
}
