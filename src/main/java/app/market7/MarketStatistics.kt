package app.market7

/**
 * Every figure is a string and defaults to null when unset.
 */
data class MarketStatistics(

        @jc.b_2("vol_24h_idr") var vol24hIdr: String? = null,
        @jc.b_2("market_capital_idr") var marketCapitalIdr: String? = null,
        @jc.b_2("market_supply_coin") var marketSupplyCoin: String? = null,
        @jc.b_2("market_max_supply_coin") var marketMaxSupplyCoin: String? = null
)
