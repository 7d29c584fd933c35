package actions

import id.co.alrozo.usstock.main.ui.main.USStockMainActivity

/** The unverified waiting-list sheet's button: closes the sheet. */
class UnverifiedWaitingConfirm(private val context: USStockMainActivity) : () -> Unit {
    override fun invoke() {
        context.currentDialog?.dismiss()
    }
}
