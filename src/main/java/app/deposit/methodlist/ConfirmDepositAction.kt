/*
 * Handles a pick in the item dialog built by ShowConfirmDialogAction: only the item with id
 * confirm_deposit opens the no-invoice confirmation screen, and any other id is ignored.
 */
package app.deposit.methodlist

import android.content.Intent
import common.GeneralModel
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import app.listeners.ResponseCallback

class ConfirmDepositAction(private val activity: DepositMethodListActivity) : ResponseCallback {
        override fun onResponse(response: GeneralModel) {
            if (response.id == "confirm_deposit") {
                activity.startActivity(Intent(activity, DepositConfirmationNoInvoiceActivity::class.java))
            }
        }
    }
