/*
 * Routes clicks from several screens through one listener: the action code picks a branch, and
 * target and extra are cast to the types that branch expects. Action 0 reports a tapped network
 * row, 1 clears the wallet search, 2 opens a tooltip dialog for a return detail, 3 forwards a
 * market item to its adapter's listener, and any other code resets the filter form. A target or
 * extra of the wrong type throws ClassCastException at the cast.
 */
package fund.pro.wallet2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import renvonix.ClearTextAction
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import app.status.model.AssetReturnDetail
import app.status.model.AssetTrade
import app.fund.views.RenvoNixBinding
import app.fund.views.WalletProBinding
import app.util.runIfAttached
import app.wallet.history.AssetReturnAdapter
import app.wallet.history.MarketAdapter
import fund.pro.wallet.DeferredViewAction
import fund.pro.wallet.ToggleEmptyStateAction

class ItemClickListener(
    val action: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val adapter = target as NetworkAdapter
                val viewHolder =
                    extra as NetworkAdapter.NetworkViewHolder
                val position = viewHolder.adapterPosition
                // adapterPosition is negative when the holder is no longer bound to a position, so
                // such a click is dropped.
                if (position < 0) return
                adapter.listener.onNetworkSelected(
                    adapter.items!![position]
                )
            }

            1 -> (target as WalletProFragment).let {
                val binding = extra as WalletProBinding
                // The stored query is cleared along with the field text before the empty state is
                // toggled.
                it.searchQuery = ""
                binding.searchInput.setText("")
                it.runIfAttached(ToggleEmptyStateAction(it, true))
                // post queues the action on the list's message queue, so it runs after this click
                // handler returns.
                binding.walletList.post(DeferredViewAction(binding, 0))
            }

            2 -> {
                val pnlDetail = target as AssetReturnDetail
                val holder =
                    extra as AssetReturnAdapter.AssetReturnViewHolder
                val hideActionTop = arrayListOf<Int>()
                val hideActionBottom = arrayListOf<Int>()
                val title = pnlDetail.pnlPercent
                val text = pnlDetail.desc
                // The description becomes the dialog body and the return percent becomes its
                // title.
                val textType = TextType(text, R.attr.design_system_dark_graylish_blue, 3)
                val dialogType = DialogType(
                    type = 3,
                    title = title,
                    text1 = textType
                )

                val dialog = ActionDialog()
                dialog.dialogType = dialogType
                dialog.gravity = 80
                dialog.onDismissListener = null
                dialog.onActionClick = null

                holder.let {
                    // The row's context must be an AppCompatActivity, since the dialog is shown
                    // through its fragment manager.
                    val activity = it.binding.root.context as AppCompatActivity
                    dialog.show(activity.supportFragmentManager, "tooltip")
                }
            }

            3 -> {
                val adapter = target as MarketAdapter
                val market = extra as AssetTrade
                adapter.listener?.onItemClick(market)
            }

            else -> (target as RenvoNixProFragment).let {
                val binding = extra as RenvoNixBinding
                it.runIfAttached(ClearTextAction(binding))

                // The asset code and the date are cleared first, so validateAssetName is called
                // with null.
                it.assetCode = null
                it.selectedDate = null

                // validate available button
                it.viewModel.validateAssetName(it.assetCode)
            }
        }
    }
}
