package fund.pro.idrdetail

import id.co.alrozo.fund_pro.R as FundProR
import app.fund.views.ShimmerListBinding
import app.util.resolveThemeAttr
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment

/**
 * Applies the hidden or shown balance to the IDR asset header (the eye icon and the estimated
 * value in footerText, the remaining balance in messageText) and to every history row, as the
 * asset state observer does when the detail arrives.
 */
internal class BalanceVisibilityUpdate(
    private val fragment: IdrAssetDetailProFragment,
    private val hidden: Boolean,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val binding = this.binding as ShimmerListBinding
            val icon = if (hidden) R.attr.iconWalletEyeClosed else R.attr.iconWalletEyeOpen
            context?.let {
                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, it.resolveThemeAttr(icon).resourceId, 0)
            }
            if (hidden) {
                binding.footerText.text = hostContext.resources.getString(R.string.default_hide_balance_currency)
                binding.messageText.text = String.format(
                    resources.getString(FundProR.string.title_balance_remaining),
                    hostContext.resources.getString(R.string.default_hide_balance)
                )
            } else {
                binding.footerText.text = String.format("%s IDR", assetName?.let { SharedHelpers.formatRupiah(it, null) })
                binding.messageText.text = String.format(
                    hostContext.resources.getString(FundProR.string.title_balance_remaining),
                    transactionType?.let { SharedHelpers.formatRupiah(it, null) }
                )
            }
            presenter.hideBalance = hidden
            presenter.notifyDataSetChanged()
        }
    }
}
