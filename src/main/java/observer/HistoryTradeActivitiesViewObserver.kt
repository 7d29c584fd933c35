package observer

/** The trade activities screen's state observer, [app.history.trade.TradeActivitiesStateHandler], under the name the fragment builds it by. */
typealias HistoryTradeActivitiesViewObserver = app.history.trade.TradeActivitiesStateHandler
