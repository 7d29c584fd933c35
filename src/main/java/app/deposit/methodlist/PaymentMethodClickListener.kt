/*
 * Decides what a tap on one deposit method does by reading the method's category and flags. The
 * outcome is a dialog, another screen, or the binding check whose result DepositStateObserver
 * handles.
 */
package app.deposit.methodlist

import android.content.Intent
import cash.CashInfoDialog
import app.api4.ApiResult
import app.dca.model.DepositMethodDetailModel
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.PaymentMethodDetailView
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import utils.runIfAlive

/** Implements the OnMethodSelectedListener callback. */
class PaymentMethodClickListener(
    private val activity: DepositMethodListActivity
) : PaymentMethodDetailView.OnMethodSelectedListener {

    /**
     * Routing: cash shows an info dialog, isOpenDeposit opens the existing pending deposit,
     * a "true" binding check starts the binding request, and anything else goes straight to amount
     * input.
     */
    override fun onMethodSelected(method: DepositMethodDetailModel) {
        activity.runIfAlive {
            val ctx = activity.context ?: return@runIfAlive
            if (method.paymentCategory == "cash") {
                val channel = method.paymentChannel
                val title = method.title
                // A cash method lacking a channel or title does nothing on tap.
                if (channel != null && title != null) {
                    CashInfoDialog.show(title, channel, activity.supportFragmentManager)
                }
            } else if (method.isOpenDeposit) {
                // For open deposits the payment channel identifies the pending deposit, and it is
                // sent along with the OPEN_DEPOSIT flag.
                val pendingId = method.paymentChannel
                if (pendingId != null) {
                    val intent = Intent(ctx, DepositPendingDetailActivity::class.java)
                    intent.putExtra("OPEN_DEPOSIT", true)
                    intent.putExtra("DEPOSIT_CHANNEL", pendingId)
                    activity.startActivity(intent)
                }
            } else {
                val checkBinding = method.isCheckBindingStatus
                // Only the exact text "true" counts: "TRUE", "yes" or null give null or false here
                // and fall through to amount input.
                if (checkBinding != null && checkBinding.toBooleanStrictOrNull() == true) {
                    // Stored before the request so the dialog title and BindingAccountCallback can
                    // read it when the response arrives.
                    activity.viewModel.selectedMethod = method
                    val viewModel = activity.viewModel
                    val pendingId = method.paymentChannel ?: ""
                    // Empty is posted first so the observer shows loading while the repository
                    // call runs.
                    viewModel.depositStateData.postValue(ApiResult.Empty())
                    viewModel.repository.onItemLiked(DepositViewModelCallback(viewModel), pendingId)
                } else {
                    // Unlike the binding path, this one leaves selectedMethod unchanged and passes
                    // the method straight to the intent.
                    activity.methodResultLauncher.launch(
                        DepositInputNominalActivity.IntentFactory.createIntent(ctx, method, false),
                        null
                    )
                }
            }
        }
    }
}
