package binding

/** The withdrawal confirmation screen's views; the same binding as [databinding.WithdrawConfirmationBinding]. */
typealias WithdrawConfirmationBinding = databinding.WithdrawConfirmationBinding
