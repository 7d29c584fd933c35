/*
 * Opens a USD balance dialog when the portfolio's account info has loaded; without it, the click
 * does nothing. The dialog's single list item shows the USD balance. A header built with
 * ItemListBuilder lists the withdrawable, pending and frozen amounts, then a divider and the
 * total. Each amount is read from the view model's current accountInfo at click time and formatted
 * with CurrencyFormatter.formatCompactAmount plus a " USD" suffix.
 */
package app.portfolio3

import android.view.View
import androidx.core.content.ContextCompat
import app.api4.GeneralModel2
import app.ui.common.CurrencyFormatter
import app.stockdialog.ItemListBuilder
import app.stockdialog.SelectionDialogFragment
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment
import id.co.alrozo.usstock_portfolio.R

class BalanceDetailsClick(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Gates on a loaded account, but the later reads repeat the value?. lookup instead of
        // keeping one snapshot.
        if (fragment.viewModel.accountInfo.value != null) {
            val dialogTitle = fragment.getString(R.string.usd_balance)
            val list = arrayListOf(
                GeneralModel2(
                    name = fragment.getString(R.string.usd_balance),
                    desc = fragment.viewModel.accountInfo.value?.usdBalance?.let { CurrencyFormatter.formatCompactAmount(it) } + " USD",
                    localIcon = id.co.alrozo.R.drawable.ic_usd
                )
            )

            // The rows and config are set inside apply, so they are all in place before build()
            // produces the header view.
            val itemList = ItemListBuilder(context = fragment.requireContext()).apply {
                // Resolves the theme's us_stock_border_color attribute to a color resource id,
                // with -1 as the default when the theme lacks it. The typed array is recycled
                // right after the id is read and before the color lookup.
                val borderAttrs = fragment.requireContext().theme.obtainStyledAttributes(intArrayOf(id.co.alrozo.R.attr.us_stock_border_color))
                val borderColorRes = borderAttrs.getResourceId(0, -1)
                borderAttrs.recycle()
                config.borderColor = ContextCompat.getColor(fragment.requireContext(),
                    borderColorRes
                )
                config.cornerRadius = 18f
                config.borderWidth = 4f
                // The three breakdown rows are marked clickable, and all of them route to
                // fragment.balanceClickListener.
                addItemRow(
                    label = fragment.getString(R.string.withdrawable_balance),
                    value = fragment.viewModel.accountInfo.value?.usdWithdrawable?.let { CurrencyFormatter.formatCompactAmount(it) } + " USD",
                    isClickable = true,
                    valueStyle = id.co.alrozo.R.style.Body1SemiBold,
                    onItemClick = fragment.balanceClickListener
                )
                // Pending and frozen are wrapped in addPrefixIfNeeded with "+", so they read as
                // additions to the withdrawable line above.
                addItemRow(
                    label = fragment.getString(R.string.pending_balance),
                    value = fragment.addPrefixIfNeeded(
                        fragment.viewModel.accountInfo.value?.usdUnsettledBalance?.let { CurrencyFormatter.formatCompactAmount(it) } + " USD",
                        "+"
                    ),
                    isClickable = true,
                    valueStyle = id.co.alrozo.R.style.Body1SemiBold,
                    onItemClick = fragment.balanceClickListener
                )
                addItemRow(
                    label = fragment.getString(R.string.frozen_balance),
                    value = fragment.addPrefixIfNeeded(
                        fragment.viewModel.accountInfo.value?.usdFrozen?.let { CurrencyFormatter.formatCompactAmount(it) } + " USD",
                        "+"
                    ),
                    isClickable = true,
                    valueStyle = id.co.alrozo.R.style.Body1SemiBold,
                    onItemClick = fragment.balanceClickListener
                )
                // The divider separates the breakdown from the total row. That row reuses
                // usdBalance, the same figure as the dialog's list item, and bolds both its label
                // and value.
                addDivider()
                addItemRow(
                    label = fragment.getString(R.string.total_usd_balance),
                    value = fragment.viewModel.accountInfo.value?.usdBalance?.let { CurrencyFormatter.formatCompactAmount(it) } + " USD",
                    labelStyle = id.co.alrozo.R.style.Body1SemiBold,
                    valueStyle = id.co.alrozo.R.style.Body1SemiBold,
                    onItemClick = fragment.balanceClickListener
                )
            }.build()

            // selectedIndex is -1 and both listeners are null, so no selection handling is wired
            // from here. The built breakdown is passed in as headerView.
            SelectionDialogFragment().apply {
                title = dialogTitle
                items = list
                listStyle = "STYLE_1"
                selectedIndex = -1
                itemSelectedListener = null
                dismissListener = null
                headerView = itemList
            }.show(fragment.childFragmentManager, "")
        }
    }
}
