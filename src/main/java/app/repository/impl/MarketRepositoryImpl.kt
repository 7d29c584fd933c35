package app.repository.impl

/** The market data source the search screen builds (MarketRepoProvider). */
typealias MarketRepositoryImpl = app.market3.MarketRepoProvider
