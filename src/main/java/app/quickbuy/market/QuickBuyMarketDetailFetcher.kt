package app.quickbuy.market

import id.co.alrozo.feature.quick_buy.domain.repository.QuickBuyRepositoryImpl

/**
 * Returns a function that requests the market detail for a key and the given [pair].
 */
fun QuickBuyRepositoryImpl.getPairMarketDetail(pair: String) = { key: String ->
    marketDetailApi.getMarketData(key, pair)
}
