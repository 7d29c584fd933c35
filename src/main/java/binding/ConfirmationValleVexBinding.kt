package binding

/** The confirmation sheet's binding under the name ConfirmationValleVexFragment imports. */
typealias ConfirmationValleVexBinding = id.co.alrozo.trade_lite.databinding.ConfirmationValleVexBinding
