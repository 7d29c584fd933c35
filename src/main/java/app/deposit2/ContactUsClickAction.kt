/*
 * Opens the help page for the help-link config entry whose function is "hubungi_kami". When there
 * is no help-link config at all, the id passed is null.
 */
package app.deposit2

import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import app.feature.GeneralUseCase
import app.util.CommonHelpers

class ContactUsClickAction(private val activity: DepositConfirmationNoInvoiceActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val accessList = GeneralUseCase.getHelpLink(activity)?.configList?.first { it.function == "hubungi_kami" }
        CommonHelpers.openHelpPage(activity, accessList?.id, null)
    }
}
