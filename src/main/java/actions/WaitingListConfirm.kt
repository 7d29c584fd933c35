package actions

import id.co.alrozo.usstock.main.ui.main.USStockMainActivity

/** The waiting-list sheet's confirm button: closes the sheet; the account stays on the waiting list. */
class WaitingListConfirm(private val context: USStockMainActivity) : () -> Unit {
    override fun invoke() {
        context.currentDialog?.dismiss()
    }
}
