package app.status.model

/** A traded pair of an asset as the wallet lists take it: AssetTradeModel. */
typealias AssetTrade = AssetTradeModel
