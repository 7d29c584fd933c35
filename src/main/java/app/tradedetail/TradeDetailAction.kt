package app.tradedetail

/** The trade detail's copy-id action ([tradedetail.CopyTransactionIdAction]), as the history click builds it. */
typealias TradeDetailAction = tradedetail.CopyTransactionIdAction
