package market.repository

/** The market history source ([app.notify.results.ResultCallback]) under the name the history factory takes it by. */
typealias MarketHistoryRepository = app.notify.results.ResultCallback
