/*
 * Dispatches a click on the fund main screens to one of nine actions, chosen by the integer
 * actionId given at construction. For each action it casts the untyped target to the one type that
 * action expects. Ids 0 to 7 each need a fixed activity or fragment, and every other id needs
 * RenvoNixProFragment, so a mismatch throws ClassCastException on click. The actions are: opening
 * the history filter fragment, showing bottom info dialogs, copying a memo or transaction id with
 * a toast, starting a chat, handing copying to actions run through runIfAttached, or clearing the
 * filter adapter's selection. The listener keeps no state of its own.
 */
package app.fund.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.chat.startChat
import app.dialog.ActionDialog
import app.fund.coinwithdraw.CopyTxIdAction
import app.sell.detail.CopyTransactionIdAction
import app.util.runIfAttached
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.voucher.VoucherDetailProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import id.co.alrozo.fund_pro.R
import id.co.alrozo.R as AppR
import toast.ToastHelper

class FundMainClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                val actionClick = (target as FundMainDetailActivity)

                val position = FundMainDetailActivity.DEFAULT_VALUE

                val type = RenvoNixProFragment.DEFAULT_INDEX

                // A null date is passed on as an empty string; asset, assetDisplay and the filter
                // type list are forwarded unchanged to the filter fragment's Factory.
                val date = actionClick.date.orEmpty()
                val listFilterTypes = actionClick.listTypes

                actionClick.setFragmentVisible(RenvoNixProFragment.Factory.newInstance(date, actionClick.asset, actionClick.assetDisplay, listFilterTypes), false)
            }

            1 -> {
                val actionClick  = (target as CoinAssetDetailProFragment)

                val position = CoinAssetDetailProFragment.DEFAULT_INDEX

                val childFragmentManager = actionClick.childFragmentManager
                val listTypes = ArrayList<Any>()
                val listBanks = ArrayList<Any>()
                // R in this file is the fund_pro one, so shared strings and attrs are taken from
                // id.co.alrozo.R by full name.
                val title = actionClick.hostContext.resources.getString(R.string.unrealized_dialog_title)
                val description = actionClick.hostContext.resources.getString(R.string.unrealized_dialog_desc)

                // Unlike the other info dialogs, this one sets no buttonOrientation, so
                // DialogType's default value for that parameter applies. It is also the only
                // dialog shown with a tag, unrealizedPnl, which lets the fragment manager find it
                // by that name.
                val infoDialog = ActionDialog().apply {
                    this.dialogType = DialogType(
                        headerItem = 3,
                        headerTitle = title,
                        description = TextType(
                            text = description,
                            color = AppR.attr.design_system_dark_graylish_blue,
                            button = 3
                        )
                    )
                    this.gravity = Gravity.BOTTOM
                    // Both callbacks are null, so nothing reports back to the fragment when the
                    // dialog closes or its button is pressed.
                    this.onDismissListener = null
                    this.onActionClick = null
                }
                infoDialog.show(childFragmentManager,"unrealizedPnl")
            }

            2 -> {
                val actionClick = (target as TaldaToProFragment)
                val position = TaldaToProFragment.initialIndex

                val pasteAddress = actionClick.hostContext
                // The value copied is the fragment's memo; a null memo becomes an empty string,
                // and the toast below uses the success_copy_address text.
                val address: String = actionClick.memo ?: ""
                try {
                    val clipboard = pasteAddress.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            pasteAddress.resources.getString(id.co.alrozo.R.string.copy_action),
                            address
                        )
                    )
                    // requireActivity and requireContext run inside the try, so a detached
                    // fragment's IllegalStateException is caught and the failure toast is shown
                    // instead.
                    ToastHelper.showToast(actionClick.requireActivity(), actionClick.requireContext().resources.getString(id.co.alrozo.R.string.success_copy_address), 103)
                } catch (e: Exception) {
                    Toast.makeText(
                        pasteAddress,
                        pasteAddress.resources.getString(id.co.alrozo.R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            3 -> {
                val actionClick = (target as TaldaToDetailTrxProFragment)

                val position = TaldaToDetailTrxProFragment.DEFAULT_INDEX

                val listTypes = ArrayList<Any>()
                val listBanks = ArrayList<Any>()
                // Title and description come from the fund_pro R; the dialog uses the same header,
                // button and orientation codes as the detail listener's info dialogs, with the
                // total-deposit text.
                val title = actionClick.hostContext.resources.getString(R.string.info_total_deposit_title)
                val description = actionClick.hostContext.resources.getString(R.string.info_total_deposit)

                val dialogType = DialogType(
                    headerItem = 3,
                    headerTitle = title,
                    description = TextType(
                        text = description,
                        color = AppR.attr.design_system_dark_graylish_blue,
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

            4 -> {
                val actionClick =  (target as CoinWithdrawDetailTrxProFragment)
                val position = CoinWithdrawDetailTrxProFragment.DEFAULT_INDEX

                // The coin-withdraw transaction id is copied by a CopyTxIdAction passed to
                // runIfAttached rather than inline like id 5.
                actionClick.runIfAttached(CopyTxIdAction(actionClick))
            }

            5 -> {
                val actionClick = (target as VoucherDetailProFragment)

                val position = VoucherDetailProFragment.DEFAULT_ID

                val pasteTransactionId = actionClick.hostContext
                // A missing transaction or id is copied as "-", and the success toast still shows;
                // this path makes no require call, passing hostContext to the toast directly.
                val transactionId: String = actionClick.transaction?.id ?: "-"
                try {
                    val clipboard =
                        pasteTransactionId.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            pasteTransactionId.resources.getString(id.co.alrozo.R.string.copy_action),
                            transactionId
                        )
                    )
                    ToastHelper.showToast(actionClick.hostContext, actionClick.hostContext.resources.getString(id.co.alrozo.R.string.success_copy_id_transaction), 101)
                } catch (e: Exception) {
                    Toast.makeText(
                        pasteTransactionId,
                        pasteTransactionId.resources.getString(id.co.alrozo.R.string.failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            6 -> {
                val actionClick = (target as IdrWithdrawDetailTrxProFragment)

                val position = IdrWithdrawDetailTrxProFragment.defaultIndex

                // Only the fragment's hostContext is passed to startChat; nothing from the
                // withdraw transaction goes with it.
                startChat(actionClick.hostContext)
            }

            7 -> {
                val actionClick = (target as SellDetailTrxProFragment)
                val position = SellDetailTrxProFragment.DEFAULT_INDEX

                // This is app.sell.detail.CopyTransactionIdAction, a different class from the
                // buydetail one that FundDetailClickListener imports under an alias.
                actionClick.runIfAttached(CopyTransactionIdAction(actionClick))
            }

            else -> {
                // Every id outside 0 to 7 lands here and needs a RenvoNixProFragment. It clears
                // the adapter's selection, while the detail listener's fallback clears the start
                // date instead.
                val actionClick = (target as RenvoNixProFragment)
                val position = RenvoNixProFragment.DEFAULT_INDEX

                actionClick.adapter.clearSelection()
            }
        }
    }
}
