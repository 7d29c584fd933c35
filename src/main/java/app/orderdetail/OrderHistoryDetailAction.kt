package app.orderdetail

/** The order detail's copy-id action ([CopyTransactionAction]) under the name the history click builds it by. */
typealias OrderHistoryDetailAction = CopyTransactionAction
