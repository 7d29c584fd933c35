package app.trade.marketorder.binding

/** The market order page's binding, [app.trade.databinding.MarketOrderBinding]. */
typealias MarketOrderBinding = app.trade.databinding.MarketOrderBinding
