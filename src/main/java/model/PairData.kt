package model

/**
 * A trading pair as the pro trade form takes it (updatePair / bindPairData, which the pro trade
 * state handler calls with the pair's trade data): [app.market.model.TradeResponse].
 */
typealias PairData = app.market.model.TradeResponse
