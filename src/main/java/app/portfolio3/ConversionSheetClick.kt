/*
 * Opens the balance conversion sheet when clicked, offering IDR-to-USD and USD-to-IDR options
 * whose descriptions show the current compact-formatted balances from the view model's account
 * info. The item ids built here are the ones ConversionSelectionListener checks, so a pick leads
 * to the conversion form with the right direction. The click does nothing until account info has
 * loaded, so the sheet and its later navigation always have a non-null response to read.
 */
package app.portfolio3

import android.view.View
import app.account.AccountInfoResponse
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.ui.common.CurrencyFormatter
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment
import id.co.alrozo.usstock_portfolio.R
import app.util.DialogDismissListener as HistoryAdapter

internal class ConversionSheetClick(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(click: View) {
        // Nothing to convert until the account info has been loaded
        if (fragment.viewModel.priceLiveData.value == null) return
        val title = fragment.getString(R.string.convert_balance)
        // The IDR balance uses the compact currency formatter with an "Rp" prefix; the USD amount
        // below uses the compact amount formatter with a "$" prefix.
        val idrItem = GeneralModel2(
            id = "idrusd",
            name = fragment.getString(R.string.idr_to_usd),
            desc = fragment.getString(
                R.string.total_balance,
                "Rp${(fragment.viewModel.priceLiveData.value as AccountInfoResponse?)?.idrBalance?.let { CurrencyFormatter.formatCompactCurrency(it) }}"
            ),
            localIcon = R.drawable.ic_rounded_flag_indonesia,
            showIconMore = true
        )
        val usdItem = GeneralModel2(
            id = "usdidr",
            name = fragment.getString(R.string.usd_to_idr),
            desc = fragment.getString(
                R.string.total_balance,
                "$${(fragment.viewModel.priceLiveData.value as AccountInfoResponse?)?.usdWithdrawable?.let { CurrencyFormatter.formatCompactAmount(it) }}"
            ),
            localIcon = R.drawable.ic_rounded_flag_usa,
            showIconMore = true
        )
        // Order sets the on-screen order: IDR to USD first, then USD to IDR.
        val items = arrayListOf(idrItem, usdItem)
        val listener = ConversionSelectionListener(fragment)
        val adapter = HistoryAdapter()
        val dialog = ItemListDialog()
        dialog.message = title
        dialog.items = items
        dialog.listener = listener
        dialog.style = "STYLE_2"
        dialog.selectedPosition = -1
        dialog.selectedItem = null
        dialog.dismissListener = adapter
        dialog.footer = null
        dialog.showSearch = false
        // Using the child fragment manager ties the dialog to this fragment rather than to the
        // host activity.
        dialog.show(fragment.childFragmentManager, "")
    }
}
