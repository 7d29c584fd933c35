package adapter

/*
 * The lite home screen's list adapters under the names it imports them by: the coin rows with
 * live prices (favourites and trending both use the lite coin-price adapter), the news row and
 * the feature icon grid.
 */

typealias FavoriteCoinAdapter = app.home2.CoinPriceAdapter

typealias TrendingCoinAdapter = app.home2.CoinPriceAdapter

typealias NewsLiteAdapter = app.home2.NewsAdapter

typealias FeatureIconAdapter = app.coin.FeatureIconAdapter
