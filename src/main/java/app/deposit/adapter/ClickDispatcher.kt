/*
 * Routes one click to one of six behaviours, picked by the integer action code, and casts the
 * stored owner and payload to the types that branch expects. Codes 0 to 2 pass the payload to a
 * frequency, accordion or payment-method callback. Code 3 opens a transfer-date picker on the
 * confirmation screen. Code 4 and every other value ask the pending-detail activity to show its
 * cancel dialog for the payload's deposit id. If the owner or payload has the wrong type for its
 * code, the cast throws ClassCastException when the view is clicked.
 */
package app.deposit.adapter

import android.view.View
import app.api4.GeneralModel2
import app.dca.model.DepositMethodDetailModel
import app.dca.model.DepositPending
import app.dca.model.TransactionFrequencyConfig
import app.deposit2.BankItemSelectListener
import app.deposit2.DepositDismissListener
import app.dialog.ItemListDialog
import id.co.alrozo.wallet_idr.R
import id.co.alrozo.feature.wallet_idr.ui.component.accordion.TwoValueAccordionItem
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.PaymentMethodDetailView
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment

class ClickDispatcher(private val action: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (owner as FrequencyAdapter).onFrequencySelected?.invoke(payload as TransactionFrequencyConfig)
            // The item is toggled before the listener runs, so onToggle receives the item in its
            // new state.
            1 -> (owner as TwoValueAccordionItem).run { val listener = payload as TwoValueAccordionItem.TwoValueToggleListener; toggle(); listener.onToggle(this) }
            2 -> (owner as PaymentMethodDetailView.OnMethodSelectedListener).onMethodSelected(payload as DepositMethodDetailModel)
            3 -> (owner as DepositConfirmationNoInvoiceActivity).run {
                val dates = payload as MutableList<GeneralModel2>
                val title = getString(R.string.select_transfer_date)
                val itemSelectListener = BankItemSelectListener(this, dates)
                // The activity's dayCount is used as the index of the row checked when the dialog
                // opens.
                val selectedPosition = dayCount
                val dismissListener = DepositDismissListener(0)
                val dialog = ItemListDialog()
                dialog.message = title
                dialog.items = dates
                dialog.onItemSelected = itemSelectListener
                dialog.checkType = "GENERAL_CHECK"
                dialog.selectedPosition = selectedPosition
                dialog.description = null
                dialog.dismissListener = dismissListener
                dialog.note = null
                dialog.showSearch = false
                dialog.show(supportFragmentManager, "TAG_DIALOG")
            }

            // Any action outside 0 to 4 lands in the final branch. Both fragments must be hosted
            // by DepositPendingDetailActivity, or the activity cast throws.
            4 -> (owner as DepositPendingLinkFragment).run {
                (activity as DepositPendingDetailActivity).showCancelDialog((payload as DepositPending).id)
            }

            else -> (owner as DepositPendingQrisFragment).run {
                (activity as DepositPendingDetailActivity).showCancelDialog((payload as DepositPending).id)
            }
        }
    }
}
