package actions

import android.content.Intent
import id.co.alrozo.usstock.main.ui.main.USStockMainActivity

/** The rejected-account sheet's main button: closes the sheet and opens the US stock KYC, where the account's verification is reviewed again. */
class RejectedStockConfirm(private val context: USStockMainActivity) : () -> Unit {
    override fun invoke() {
        context.currentDialog?.dismiss()
        context.startActivity(Intent().setClassName(context.packageName, KYC_ACTIVITY))
    }
}
