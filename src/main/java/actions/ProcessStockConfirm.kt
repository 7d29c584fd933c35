package actions

import id.co.alrozo.usstock.main.ui.main.USStockMainActivity

/** The verification-in-progress sheet's button: closes the sheet. */
class ProcessStockConfirm(private val context: USStockMainActivity) : () -> Unit {
    override fun invoke() {
        context.currentDialog?.dismiss()
    }
}
