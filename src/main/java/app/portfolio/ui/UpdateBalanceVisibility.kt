/*
 * Applies one hidden-or-shown balance state across the portfolio screen: the header IDR and BTC
 * texts with their eye icon, every asset return row including the separate last item, and both
 * chart legends.
 */
package app.portfolio.ui

import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import id.co.alrozo.feature.fund.portfolio.ui.assetreturn.AssetReturnComponent
import id.co.alrozo.feature.fund.portfolio.ui.assetreturn.AssetReturnItem
import id.co.alrozo.feature.fund.portfolio.ui.charts.barchart.CustomBarLegend
import id.co.alrozo.portfolio.R
import util.resolveThemeAttr
import databinding.PortfolioBinding

/**
 * isHidden is fixed at construction, so each toggle needs a new instance.
 */
class UpdateBalanceVisibility(private val activity: PortfolioActivity, private val isHidden: kotlin.Boolean) : () -> Unit {
    override fun invoke() {
        (activity.binding!! as PortfolioBinding).apply {
            if (isHidden) {
                // Only the right-hand drawable is set; the zeros clear the left, top and bottom
                // drawables.
                tvValueIdr.setCompoundDrawablesWithIntrinsicBounds(0, 0, resolveThemeAttr(id.co.alrozo.R.attr.iconWalletEyeClosed, activity).resourceId, 0)
                tvValueIdr.text = activity.resources?.getString(R.string.amount_idr, activity.resources?.getString(id.co.alrozo.R.string.default_hide_balance))
                tvValueBTC.text = activity.resources.getString(R.string.amount_btc, activity.resources?.getString(id.co.alrozo.R.string.default_hide_balance))
            } else {
                tvValueIdr.setCompoundDrawablesWithIntrinsicBounds(0, 0, resolveThemeAttr(id.co.alrozo.R.attr.iconWalletEyeOpen, activity).resourceId, 0)
                // The shown values come from the idrValue and btcValue stored on the activity, so
                // those must be set before this runs.
                tvValueIdr.text = activity.resources?.getString(R.string.amount_idr, app.util.SharedHelpers.formatRupiah(activity.idrValue, null))
                tvValueBTC.text = activity.resources.getString(R.string.amount_btc, activity.btcValue)
            }
        }

        val assetReturn: AssetReturnComponent = (activity.binding!! as PortfolioBinding).arAssetReturn
        val lastItem: AssetReturnItem = assetReturn.binding.lastItem
        // lastItem is updated on its own as well as the items list, and each item is re-rendered
        // after its flag changes.
        lastItem.isHidden = isHidden
        lastItem.render()
        for (item in assetReturn.items) {
            item.isHidden = isHidden
            item.render()
        }

        // The net asset value legend and the bar legend follow the same flag, so all balances
        // switch together.
        (activity.binding!! as PortfolioBinding).lcNetAssetValue.binding.legend.updateAmountTexts(isHidden)

        val legend: CustomBarLegend = (activity.binding!! as PortfolioBinding).bcAssetPerformance.binding.legend
        legend.setLegend("", isHidden)
    }
}
