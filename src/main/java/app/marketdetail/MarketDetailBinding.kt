package app.marketdetail

/** The US stock detail screen's binding, [app.marketdetail.binding.MarketDetailBinding]. */
typealias MarketDetailBinding = app.marketdetail.binding.MarketDetailBinding
