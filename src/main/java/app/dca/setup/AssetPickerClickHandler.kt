/*
 * Opens a single-choice list dialog of the coins in the view model's installments when the asset
 * picker is clicked. Each coin becomes a GeneralModel2 carrying its pair, which
 * CoinSelectionListener matches back to the coin to apply it and remember the row.
 */
package app.dca.setup

import android.view.View
import app.api4.GeneralModel2
import app.dca.dashboard.DialogDismissListener
import app.dialog.ItemListDialog
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment
import id.co.alrozo.wallet_idr.R

class AssetPickerClickHandler(private val fragment: SetupDcaFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null or empty coin list opens no dialog.
        if (fragment.viewModel.installments.isNullOrEmpty()) return

        val items = fragment.viewModel.installments?.map { coin ->
            GeneralModel2(
                fragment.resources.getString(R.string.title_dialog_asset_coin_dca),
                coin.pair,
                fragment.resources.getString(
                    R.string.select_coin_name_dca,
                    coin.coinName,
                    coin.coinId,
                ),
                image = coin.coinImage,
            )
        }?.toMutableList()

        val dialog = ItemListDialog()
        dialog.title = fragment.hostContext.resources
            ?.getString(R.string.title_dialog_asset_coin_dca) ?: ""
        dialog.items = items ?: mutableListOf()
        dialog.listener = CoinSelectionListener(fragment, fragment.viewModel.installments)
        dialog.style = "GENERAL_CHECK"
        // indexOf compares by equality with the row saved in sourceOfFundsDialogData; no match, or
        // a null list, gives -1.
        dialog.selectedPosition = items?.indexOf(fragment.sourceOfFundsDialogData) ?: -1
        dialog.headerListener = null
        dialog.dismissListener = DialogDismissListener(0)
        dialog.footerListener = null
        dialog.searchEnabled = false
        dialog.show(fragment.childFragmentManager, "")
    }
}
