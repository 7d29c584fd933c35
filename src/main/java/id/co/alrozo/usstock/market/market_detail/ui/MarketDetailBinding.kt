package id.co.alrozo.usstock.market.market_detail.ui

/** The US stock detail screen's binding, under the screen's package. */
typealias MarketDetailBinding = app.marketdetail.binding.MarketDetailBinding
