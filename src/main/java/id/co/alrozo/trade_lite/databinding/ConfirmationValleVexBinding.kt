package id.co.alrozo.trade_lite.databinding

/** The lite trade confirmation screen's binding, the one ConfirmationValleVexFragment inflates. */
typealias ConfirmationValleVexBinding = binding.ConfirmationValleVexBinding
