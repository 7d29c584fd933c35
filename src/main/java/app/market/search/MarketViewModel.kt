package app.market.search

/** The market search screen's view model, [SearchActivityLiteViewModel], which [MarketViewModelFactory] creates. */
typealias MarketViewModel = SearchActivityLiteViewModel
