package app.data

/** The market detail's remote data source (the [app.service.RemoteDataSource] implementation) is [app.market6.MarketDataParser]. */
typealias RemoteDataSourceImpl = app.market6.MarketDataParser
