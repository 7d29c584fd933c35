/*
 * Opens a one-item IDR balance dialog when account info has loaded and otherwise ignores the
 * click. Unlike the USD dialog, it has no header breakdown.
 */
package app.portfolio3

import android.view.View
import app.api4.GeneralModel2
import app.ui.common.CurrencyFormatter
import app.stockdialog.SelectionDialogFragment
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment
import id.co.alrozo.usstock_portfolio.R

class IdrBalanceClick(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if (fragment.viewModel.accountInfo.value != null) {
            val dialogTitle = fragment.getString(R.string.idr_balance)
            // A missing idrBalance is passed to formatWholeNumber as "0", and the " IDR" suffix is
            // appended after formatting.
            val list = arrayListOf(
                GeneralModel2(
                    name = fragment.getString(R.string.idr_balance),
                    desc = CurrencyFormatter.formatWholeNumber(fragment.viewModel.accountInfo.value?.idrBalance ?: "0") + " IDR",
                    localIcon = id.co.alrozo.R.drawable.ic_idr
                )
            )
            // Same setup as the USD dialog, with selectedIndex -1 and null listeners, but
            // headerView is null.
            SelectionDialogFragment().apply {
                title = dialogTitle
                items = list
                listStyle = "STYLE_1"
                selectedIndex = -1
                itemSelectedListener = null
                dismissListener = null
                headerView = null
            }.show(fragment.childFragmentManager, "")
        }
    }
}
