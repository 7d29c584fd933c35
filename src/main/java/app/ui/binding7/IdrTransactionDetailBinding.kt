package app.ui.binding7

/** The IDR deposit/withdrawal detail screen's binding, as its copy-id click reads it. */
typealias IdrTransactionDetailBinding = databinding.ActivityIdrTransactionBinding

/** The transaction id shown beside the copy action, the one it copies. */
val IdrTransactionDetailBinding.tvTransactionId get() = tvCopyTrxID
