package market.order.repository

/** The US-stock order source, [searchsource.SearchStockDataSource], under the name this package's callers use. */
typealias SearchStockDataSource = searchsource.SearchStockDataSource
