package app.repository

/** The market list's data source, as the search screen's view model is given it. */
typealias MarketRepository = marketsource.MarketProvider
