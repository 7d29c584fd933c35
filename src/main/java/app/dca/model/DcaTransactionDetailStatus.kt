package app.dca.model

/** A DCA transaction's status (unit: its kind, e.g. "success"; label: its text). */
typealias DcaTransactionDetailStatus = DcaTransactionDetailStatusModel
