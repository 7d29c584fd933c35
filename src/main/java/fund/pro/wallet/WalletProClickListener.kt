/*
 * Shared click listener whose kind picks the action: 0 opens a bottom sheet with the estimated
 * total asset value, and any other value opens the switch-style filter dialog. The estimate comes
 * from fragment.btcEstimation, which DataStateHandler fills from totalAsset. The filter items live
 * in fragment.pendingItems, which persist between opens and are kept in step with
 * fragment.firstLoad, the PnL state set by PnlFilterLambda. Switch changes go to
 * WalletFilterListener.
 */
package fund.pro.wallet

import id.co.alrozo.R as AppR
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.fund.FundUseCase
import app.fund.views.TotalEstAssetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.BottomSheetCloseClickListener
import dialog.BottomSheetDialogs
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment
import id.co.alrozo.fund_pro.R

// Click listeners
class WalletProClickListener(private val fragment: WalletProFragment, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                // Estimation info dialog
                with(fragment) {
            // When balances are hidden, the sheet shows the hide placeholder string instead of any
            // amount.
            val isHide: Boolean = FundUseCase.isBalanceHidden(hostContext)
            val value: String = if (!isHide) hostContext.resources.getString(
                R.string.format_indonesia_rupiah,
                app.util.SharedHelpers.formatRupiah(btcEstimation, null)
            ) else hostContext.resources.getString(AppR.string.default_hide_balance_currency)

            // Local helper, so the whole dialog build sits inside one try block; any failure there
            // is only printed and no sheet appears.
            fun openBottomSheet(context: Context, assetValue: String) {
                try {
                    val dialog = BottomSheetDialog(context, AppR.style.AppBottomSheetDialogTheme)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val layoutInflater =
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val totalEstAssetBinding = TotalEstAssetBinding.inflate(layoutInflater)
                    val view: View = totalEstAssetBinding.root
                    dialog.setContentView(view)
                    totalEstAssetBinding.closeIcon.setOnClickListener(
                        BottomSheetCloseClickListener(dialog, 2)
                    )
                    totalEstAssetBinding.title.text =
                        context.resources.getString(R.string.bottom_dialog_est_asset_value_title)
                    totalEstAssetBinding.description.text =
                        context.resources.getString(R.string.bottom_dialog_est_asset_value_desc)
                    totalEstAssetBinding.descriptionAsset.text =
                        context.resources.getString(R.string.bottom_dialog_est_asset_value)
                    // Formatting with "%s" leaves the string unchanged.
                    totalEstAssetBinding.valueAsset.text = java.lang.String.format("%s", assetValue)
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    BottomSheetDialogs::class.simpleName
                    e.message
                }
            }

            openBottomSheet(hostContext, value)
        }
            }
            else -> {
                // Filter dialog
                fun showFilterDialog() {
                    with(fragment) {
            // On the first open the list is built from scratch: the zero-asset filter first, then
            // the PnL filter only when PnL is currently applied. New items start as "false".
            if (pendingItems.size == 0) {
                pendingItems.add(GeneralModel2("filter_zero_asset", "false", hostContext.resources.getString(R.string.filter_asset_desc)))
                if (firstLoad) {
                    pendingItems.add(GeneralModel2("filter_pnl", "false", hostContext.resources.getString(R.string.filter_unrealized_desc)))
                }
            } else {
                // On later opens, existing items and their values are kept, and only the PnL item
                // is added or dropped to match firstLoad.
                var exist = false
                // Iterate over a copy so entries can be removed from the list
                for (item in pendingItems.toList()) {
                    if (firstLoad) {
                        if (item.id == "filter_pnl") {
                            exist = true
                        }
                    } else {
                        if (item.id == "filter_pnl") {
                            // Example: items [filter_zero_asset, filter_pnl] with firstLoad false
                            // become [filter_zero_asset]; if firstLoad is true on the next open,
                            // exist stays false and filter_pnl is appended again.
                            pendingItems.remove(item)
                        }
                    }
                }
                // This check keeps a second filter_pnl from being added when one is already
                // present.
                if (!exist && firstLoad) {
                    pendingItems.add(
                        GeneralModel2(
                            "filter_pnl",
                            "false",
                            hostContext.resources.getString(R.string.filter_unrealized_desc)
                        )
                    )
                }
            }
            val result = ArrayList<GeneralModel2>()
            val message = hostContext.resources.getString(R.string.filter)

            fun showDialog(message: String, items: ArrayList<GeneralModel2>, fragmentManager: FragmentManager) {
                // A new WalletFilterListener and DialogDismissListener are created on every open.
                val switchListener = WalletFilterListener(fragment)
                val dismissListener = DialogDismissListener()

                fun show(fm: FragmentManager, message: String, items: ArrayList<GeneralModel2>) {
                    // Each click builds a new ItemListDialog in STYLE_SWITCH and shows it with an
                    // empty tag.
                    ItemListDialog()
                        .apply {
                            this.message = message
                            this.items = items
                            this.listener = switchListener
                            this.style = "STYLE_SWITCH"
                            this.selectedPosition = -1
                            this.selectedPositions = null
                            this.dismissListener = dismissListener
                            this.maxHeight = null
                            this.wrapHeight = false
                        }
                        .show(fm, "")
                }
                show(fragmentManager, message, items)
            }
            // pendingItems itself is passed, not a copy, and the dialog is hosted by the child
            // fragment manager.
            showDialog(message, pendingItems, childFragmentManager)
        }
                }
                showFilterDialog()
            }
        }
    }

}
