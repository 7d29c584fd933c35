package actions

import id.co.alrozo.usstock.main.ui.main.USStockMainActivity

/** The rejected-account sheet's second button: closes the sheet. */
class RejectedStockDismiss(private val context: USStockMainActivity) : () -> Unit {
    override fun invoke() {
        context.currentDialog?.dismiss()
    }
}
