package databinding

/** The binding of the market tab's header views, built by MarketLiteFragment. */
typealias MarketLiteBinding = marketlite.MarketLiteBinding
