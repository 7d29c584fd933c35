/*
 * Routes a click to one of seven screen actions, chosen by the integer actionId given at
 * construction. For each action it casts the untyped target to the one activity or fragment that
 * action needs. Ids 0 to 6 each expect a fixed type and any other id expects RenvoNixProFragment,
 * so a wrong pairing throws ClassCastException when the view is clicked, not when the listener is
 * built. The actions are: going back, copying an address or transaction id to the clipboard with a
 * toast, handing a copy action to runIfAttached, showing a bottom info dialog, or clearing the
 * filter screen's start date. The listener keeps no state beyond its two constructor values.
 */
package app.fund.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.dialog.ActionDialog
import app.util.runIfAttached
import buydetail.CopyTransactionIdAction as BuyCopyTransactionIdAction
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.deposit.IdrDepositDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import toast.ToastHelper

/**
 * target is typed Any so one listener class can serve several screens; the class never checks that
 * actionId and the target's type agree.
 */
class FundDetailClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(actionId) {
            0 -> {
                val actionClick = (target as TaldaToProActivity)

                val position = TaldaToProActivity.DEFAULT_VALUE

                // Id 0 defers entirely to the activity's own back handling.
                actionClick.onBackPressed()
            }

            1 -> {
                val actionClick = (target as TaldaToProFragment)

                val position = TaldaToProFragment.initialIndex

                // hostContext supplies the clipboard service and the strings; requireActivity and
                // requireContext below sit inside the try, so if the fragment is detached their
                // IllegalStateException is caught and the failure toast is shown instead.
                val pasteAddress = actionClick.hostContext
                // A null address is copied as an empty string, so the clip is still set and the
                // success toast still appears.
                val address: String = actionClick.address ?: ""
                try {
                    // The service cast and setPrimaryClip are inside the try, so any exception
                    // from them ends in the short failure toast and a printed stack trace.
                    val clipboard = pasteAddress.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            pasteAddress.resources.getString(R.string.copy_action),
                            address
                        )
                    )
                    ToastHelper.showToast(
                        actionClick.requireActivity(),
                        actionClick.requireContext().resources.getString(R.string.success_copy_address),
                        103
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        pasteAddress,
                        pasteAddress.resources.getString(R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            2 -> {
                val actionClick = (target as BuyDetailTrxProFragment)
                val position = BuyDetailTrxProFragment.DEFAULT_INDEX

                // Copying the buy transaction id is not done inline here; a
                // BuyCopyTransactionIdAction built from the fragment is passed to runIfAttached.
                actionClick.runIfAttached(BuyCopyTransactionIdAction(actionClick))
            }

            3 -> {
                val actionClick = (target as CoinWithdrawDetailTrxProFragment)
                val position = CoinWithdrawDetailTrxProFragment.DEFAULT_INDEX

                val listTypes = ArrayList<Any>()
                val listBanks = ArrayList<Any>()
                // Title and description come from the fund_pro R by full name, while the colour
                // attribute below comes from the app-level R imported here as plain R.
                val title =
                    actionClick.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.info_total_withdraw_title)
                val description =
                    actionClick.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.info_total_withdraw)

                // headerItem 3, button 3 and buttonOrientation 1 are passed as given; the sell
                // branch (id 6) uses the same codes, so both info dialogs are built alike.
                val dialogType = DialogType(
                    headerItem = 3,
                    headerTitle = title,
                    description = TextType(
                        text = description,
                        color = R.attr.design_system_dark_graylish_blue,
                        button = 3
                    ),
                    buttonOrientation = 1
                )
                // Both callbacks are set to null, so this listener gets nothing back when the
                // dialog is closed or its button pressed.
                val actionDialog = ActionDialog().apply {
                    this.dialogType = dialogType
                    gravity = Gravity.BOTTOM
                    onDismissListener = null
                    onActionClick = null
                }
                // The dialog is shown through the fragment's childFragmentManager, which ties it
                // to that fragment rather than to the activity.
                actionDialog.show(actionClick.childFragmentManager,"")
            }

            4 -> {
                val actionClick = (target as IdrDepositDetailTrxProFragment)

                val position = IdrDepositDetailTrxProFragment.DEFAULT_INDEX

                val pasteTransactionId = actionClick.hostContext
                // A missing transaction or id is copied as "-" rather than an empty string, and
                // the success toast still shows.
                val transactionId: String = actionClick.transaction?.id ?: "-"
                try {
                    val clipboard =
                        pasteTransactionId.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            pasteTransactionId.resources.getString(R.string.copy_action),
                            transactionId
                        )
                    )
                    // This branch never calls requireActivity or requireContext; the toast is
                    // given hostContext directly.
                    ToastHelper.showToast(actionClick.hostContext, actionClick.hostContext.resources.getString(R.string.success_copy_id_transaction), 101)
                } catch (e: Exception) {
                    Toast.makeText(
                        pasteTransactionId,
                        pasteTransactionId.resources.getString(R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            5 -> {
                val actionClick = (target as IdrWithdrawDetailTrxProFragment)

                val position = IdrWithdrawDetailTrxProFragment.defaultIndex

                val pasteTransactionId = actionClick.hostContext
                // Same copy flow as id 4, applied to the IDR withdraw detail screen's transaction.
                val transactionId: String = actionClick.transaction?.id ?: "-"
                try {
                    val clipboard =
                        pasteTransactionId.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            pasteTransactionId.resources.getString(R.string.copy_action),
                            transactionId
                        )
                    )
                    ToastHelper.showToast(actionClick.hostContext, actionClick.hostContext.resources.getString(R.string.success_copy_id_transaction), 101)
                } catch (e: Exception) {
                    Toast.makeText(
                        pasteTransactionId,
                        pasteTransactionId.resources.getString(R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            6 -> {
                val actionClick = (target as SellDetailTrxProFragment)

                val position = SellDetailTrxProFragment.DEFAULT_INDEX

                val listTypes = ArrayList<Any>()
                val listBanks = ArrayList<Any>()
                // Same dialog setup as id 3, with the total-sell title and description.
                val title =
                    actionClick.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.info_total_sell_title)
                val description =
                    actionClick.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.info_total_sell)

                val dialogType = DialogType(
                    headerItem = 3,
                    headerTitle = title,
                    description = TextType(
                        text = description,
                        color = R.attr.design_system_dark_graylish_blue,
                        button = 3
                    ),
                    buttonOrientation = 1
                )
                val actionDialog = ActionDialog().apply {
                    this.dialogType = dialogType
                    gravity = Gravity.BOTTOM
                    onDismissListener = null
                    onActionClick = null
                }
                actionDialog.show(actionClick.childFragmentManager,"")
            }

            else -> {
                // Every id outside 0 to 6 lands here, so an unexpected id with any target other
                // than RenvoNixProFragment fails this cast.
                val actionClick = target as RenvoNixProFragment
                val position = RenvoNixProFragment.DEFAULT_INDEX

                // The selected date is cleared first and only then is updateStartDateText called,
                // so the text update runs after the value has changed.
                actionClick.selectedDate = ""
                actionClick.updateStartDateText()
            }
        }
    }
}
