/*
 * Handles a click on the source-of-funds selector based on how many payment options are loaded.
 * None triggers SessionLoader.load, and more than one opens a list dialog whose pick goes to
 * ContentSelectListener. Exactly one does nothing, matching the disabled selector
 * SetupStateHandler sets for that case.
 */
package app.dca.setup

import android.view.View
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.transaction.SessionLoader
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment
import id.co.alrozo.wallet_idr.R

class SourceOfFundsClickHandler(private val fragment: SetupDcaFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.paymentOptions.isEmpty()) {
            fragment.viewModel
            SessionLoader.load(fragment.hostContext)
        } else if (fragment.paymentOptions.size > 1) {
            val items = fragment.paymentOptions.map { option ->
                val description = when {
                    // The IDR wallet row shows its formatted balance and other linked wallets show
                    // their phone number. Anything else, such as an IDR wallet with no balance or
                    // an unlinked wallet, gets no description.
                    option.id == "wallet_idr" && !option.balance.isNullOrEmpty() ->
                        fragment.resources.getString(
                            R.string.amount_idr,
                            app.util.SharedHelpers.formatRupiah(option.balance.toString(), null),
                        )

                    option.id != "wallet_idr" && option.isWalletLinked -> option.phoneNumber
                    else -> null
                }

                GeneralModel2(
                    fragment.resources.getString(R.string.title_dialog_source_funds_dca),
                    option.name,
                    option.name,
                    description,
                    image = option.image,
                )
            }.toMutableList()

            val dialog = ItemListDialog()
            dialog.title = fragment.hostContext.resources
                ?.getString(R.string.title_dialog_source_funds_dca) ?: ""
            dialog.items = items
            dialog.listener = ContentSelectListener(fragment, fragment.paymentOptions)
            dialog.style = "GENERAL_CHECK"
            // Preselects the row equal to assetDialogData; no match gives -1.
            dialog.selectedPosition = items.indexOf(fragment.assetDialogData)
            dialog.headerListener = null
            dialog.dismissListener = DepositDismissListener(0)
            dialog.footerListener = null
            dialog.searchEnabled = false
            dialog.show(fragment.childFragmentManager, "")
        }
    }
}
