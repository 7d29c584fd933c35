package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import java.util.WeakHashMap

/**
 * The pro market detail's header state that its callbacks share (MarketDetailStateObserver writes
 * it, PriceAnimationObserver and the search watcher read or write it) and that the screen's view
 * model does not hold itself: the pair's base currency in capitals (e.g. "IDR"), the last price
 * as last shown (the price animation's start value) and the text typed into the header's watched
 * field. Kept per view model instance, so it lives exactly as long as the screen's view model. The
 * coin name (the part of "BTC/IDR" before "/") is the view model's own lastPrice, which the order
 * book's amount headers and the trade channel read.
 */
private class MarketDetailPriceState {
    var baseCurrency: String = ""
    var localCachePrice: String = ""
    var searchText: String = ""
}

private val priceStates = WeakHashMap<MarketDetailActivityViewModel, MarketDetailPriceState>()

private fun MarketDetailActivityViewModel.priceState(): MarketDetailPriceState =
    synchronized(priceStates) { priceStates.getOrPut(this) { MarketDetailPriceState() } }

var MarketDetailActivityViewModel.mBaseCurrency: String
    get() = priceState().baseCurrency
    set(value) { priceState().baseCurrency = value }

var MarketDetailActivityViewModel.mCoinName: String
    get() = lastPrice
    set(value) { lastPrice = value }

var MarketDetailActivityViewModel.localCachePrice: String
    get() = priceState().localCachePrice
    set(value) { priceState().localCachePrice = value }

var MarketDetailActivityViewModel.searchText: String
    get() = priceState().searchText
    set(value) { priceState().searchText = value }
