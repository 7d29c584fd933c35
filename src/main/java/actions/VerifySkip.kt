package actions

import id.co.alrozo.usstock.main.ui.main.USStockMainActivity

/** The unverified-account sheet's skip button: closes the sheet. */
class VerifySkip(private val context: USStockMainActivity) : () -> Unit {
    override fun invoke() {
        context.currentDialog?.dismiss()
    }
}
