/*
 * Writes each Boolean it receives straight to the confirm button's enabled state on the no-invoice
 * layout; the binding must be a NoInvoiceLayoutBinding or the cast throws.
 */
package app.deposit2

import app.ui.binding2.NoInvoiceLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class NoInvoiceEnabledObserver(
    private val activity: DepositConfirmationNoInvoiceActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(enable: Boolean) {
        val binding = activity.binding as NoInvoiceLayoutBinding
        binding.confirmButton.isEnabled = enable
    }

}
