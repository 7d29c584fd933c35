/*
 * Handles clicks for several history screens, where the integer action code chooses both the
 * activity type that target is cast to and the type of argument. Code 0 hands a navigation
 * contract to HistoryActivity. Codes 1 and 2 copy the displayed transaction id to the clipboard
 * and toast the result. Code 3 runs OrderHistoryDetailAction through runIfAlive. Every other code
 * runs TradeDetailAction through performAction.
 */
package app.history.click

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import app.actions.performAction
import app.main2.BaseActivity2
import app.orderdetail.OrderHistoryDetailAction
import app.tradedetail.TradeDetailAction
import app.ui.binding7.IdrTransactionDetailBinding
import app.ui.binding7.tvTransactionId
import app.ui.binding7.OrderHistoryDetailBinding
import app.ui.binding7.TradeDetailBinding
import app.ui.binding7.TransactionDetailBinding
import app.util.runIfAlive
import contract.HistoryNavigationContract
import id.co.alrozo.R
import id.co.alrozo.feature.fund.history.ui.HistoryActivity
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity
import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity
import toast.ToastHelper

/**
 * The three values must agree. For example, action 2 needs an IdrTransactionDetailActivity target
 * and an IdrTransactionDetailBinding argument, or onClick throws ClassCastException before any try
 * block is entered.
 */
class HistoryClickListener(
    private val target: BaseActivity2<*>,
    private val argument: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // HistoryActivity decides what the navigation contract leads to.
                val navigation = argument as HistoryNavigationContract
                (target as HistoryActivity).handleNavigation(navigation)
            }
            1 -> {
                val activity = target as CoinTransactionActivity
                val binding = argument as TransactionDetailBinding
                // The id is read from the view's text at click time, so the copy holds whatever
                // the screen shows then.
                val transactionId = binding.tvTransactionId.text.toString()
                try {
                    // A failure here, in setPrimaryClip or in the success toast lands in the
                    // catch, which shows the failed message and prints the stack trace.
                    val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(activity.resources.getString(R.string.copy_action), transactionId)
                    )
                    val message = activity.getString(R.string.success_copy_id_transaction)
                    ToastHelper.showToast(activity, message, 101)
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            // This branch follows the same copy flow as code 1, for IDR transaction details.
            2 -> {
                val activity = target as IdrTransactionDetailActivity
                val binding = argument as IdrTransactionDetailBinding
                val transactionId = binding.tvTransactionId.text.toString()
                try {
                    val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(activity.resources.getString(R.string.copy_action), transactionId)
                    )
                    val message = activity.getString(R.string.success_copy_id_transaction)
                    ToastHelper.showToast(activity, message, 101)
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            3 -> {
                val activity = target as OrderHistoryDetailActivity
                val binding = argument as OrderHistoryDetailBinding
                // Unlike the trade branch, this action goes through the activity's runIfAlive
                // helper instead of performAction.
                activity.runIfAlive(OrderHistoryDetailAction(activity, binding))
            }
            else -> {
                // Any action outside 0 to 3, negative values included, is treated as trade detail.
                val activity = target as TradeDetailActivity
                val binding = argument as TradeDetailBinding
                performAction(activity, TradeDetailAction(activity, binding))
            }
        }
    }
}
