package app.home2

/** The home favourites list adapter: coin rows with live prices, [CoinPriceAdapter]. */
typealias CoinPairAdapter = CoinPriceAdapter
