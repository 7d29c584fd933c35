package precision

/** The coin's price precision (decimal places) for a pair id: [app.market5.CoinLookup.getCoinPrecision]; a null id counts as unknown. */
fun getCoinPrecision(coinId: String?): Int = app.market5.CoinLookup.getCoinPrecision(coinId.orEmpty())
