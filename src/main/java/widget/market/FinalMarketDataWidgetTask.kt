package widget.market

import android.content.Context
import app.pairs.model.StringListResponse
import market.MarketDataResponse
import market.MarketResponse2

/**
 * Merges the saved price list with the cached widget list, collects the matching
 * markets and stores the result for the market widget.
 */
internal suspend fun finalMarketDataWidgetTask(
    state: WidgetDataState,
    context: Context,
    tempList: MutableList<MarketResponse2>,
    callback: MarketDataCallback
) {
    var mutableList: MutableList<MarketResponse2>
    
    // Saved price-list tickers come first, so their markets lead the final order.
    val tickerList = mutableListOf<String?>().apply {
        addAll(state.priceList)
    }

    val cacheResult = state.cache.get(
        context = context,
        cls = StringListResponse::class.java,
        key = "SHARED_PREF_KEY_WIDGET_PRICE_LIST_V3",
        decryptedStoreName = "cache_data"
    ) as StringListResponse?

    val widgetListFromCache = cacheResult?.list
    // First is the saved price-list count; second is the saved tickers followed by any cached
    // widget tickers.
    val idList: Pair<Int, List<String?>> = if (widgetListFromCache != null && widgetListFromCache.isNotEmpty()) {
        tickerList.addAll(widgetListFromCache)
        state.priceList.size to tickerList.toList()
    } else {
        state.priceList.size to tickerList
    }

    mutableList = state.marketList.toMutableList()

    // Each ticker adds the first market whose id, or desc (the form the favourites and the coin
    // picker store, e.g. "BTC/IDR"), matches ignoring case. Unmatched tickers are skipped, and a
    // repeated ticker adds its market again.
    idList.second.forEach { idTicker ->
        val itemIndex = mutableList.indexOfFirst { market ->
            market.id.equals(other = idTicker, ignoreCase = true)
                    || market.desc.equals(other = idTicker, ignoreCase = true)
        }
        if (itemIndex != -1) {
            tempList.add(mutableList[itemIndex])
        }
    }
    
    // Example: 3 saved tickers all matched and nothing cached gives 3 == 3, so all markets are
    // appended. Any cached match makes the counts differ, and only the selection is kept.
    val finalList: List<MarketResponse2> = if (idList.first == tempList.size) {
        // Append all markets after the selected ones, keeping the first entry per id
        tempList.addAll(mutableList)
        // distinctBy keeps the first occurrence, so selected markets keep their leading positions.
        tempList.distinctBy { market -> market.id }
    } else {
        tempList
    }
    
    state.cache.put(
        context = context,
        key = "SHARED_PREF_KEY_MARKET_WIDGET_DATA_V3",
        value = MarketDataResponse(
            marketList = finalList
        ),
        storeName = "cache_data",
        listener = null
    )
    
    // Fires only after the cache write.
    callback.onComplete()
}
