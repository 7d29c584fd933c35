package app.trade3

/** The withdraw view model's name for [TradeRepository], the coin withdraw calls it makes. */
typealias TradeApi = TradeRepository
