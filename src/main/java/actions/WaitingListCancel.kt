package actions

import id.co.alrozo.usstock.main.ui.main.USStockMainActivity

/** The waiting-list sheet's cancel button: closes the sheet. */
class WaitingListCancel(private val context: USStockMainActivity) : () -> Unit {
    override fun invoke() {
        context.currentDialog?.dismiss()
    }
}
