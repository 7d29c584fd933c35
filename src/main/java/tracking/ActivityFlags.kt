package tracking

/** The socket's current-screen flag and subscription ([market.socket.MarketSocketManager]). */
typealias ActivityFlags = market.socket.MarketSocketManager
