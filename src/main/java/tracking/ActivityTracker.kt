package tracking

/** The screen the market socket subscribes for ([currentActivity] flag): [market.socket.MarketSocketManager]. */
typealias ActivityTracker = market.socket.MarketSocketManager
