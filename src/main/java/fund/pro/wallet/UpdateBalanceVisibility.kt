/*
 * Applies the hide-balance flag to the wallet header and to both list adapters. When hidden, the
 * label gets the closed-eye icon and the hide-balance placeholder, and the value gets the BTC
 * placeholder. Otherwise the label gets the open-eye icon and the fragment's btcEstimation
 * formatted as rupiah, and the value shows assetReturn through the BTC amount format. Both
 * adapters then take the same flag and redraw.
 */
package fund.pro.wallet

import util.resolveThemeAttr
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment
import id.co.alrozo.fund_pro.R as FundProR

class UpdateBalanceVisibility(
    private val fragment: WalletProFragment,
    private val hidden: Boolean,
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding!!
        if (hidden) {
            // The icon is applied only while fragment.context is non-null, but the texts below use
            // hostContext either way.
            fragment.context?.let { context ->
                binding.balanceLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    resolveThemeAttr(R.attr.iconWalletEyeClosed, context).resourceId,
                    0
                )
            }

            binding.balanceLabel.text =
                fragment.hostContext.getString(R.string.default_hide_balance_currency)
            binding.balanceValue.text = fragment.hostContext.getString(FundProR.string.hide_value_btc)
        } else {
            fragment.context?.let { context ->
                binding.balanceLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    resolveThemeAttr(R.attr.iconWalletEyeOpen, context).resourceId,
                    0
                )
            }

            binding.balanceLabel.text =
                fragment.hostContext.getString(
                    FundProR.string.format_indonesia_rupiah,
                    SharedHelpers.formatRupiah(fragment.btcEstimation, null)
                )
            binding.balanceValue.text =
                fragment.getString(FundProR.string.amount_btc, fragment.assetReturn)
        }

        // notifyDataSetChanged rebinds every row, so each one reads the new hideBalance value.
        fragment.coinAdapter.apply {
            hideBalance = hidden
            notifyDataSetChanged()
        }
        fragment.assetReturnAdapter.apply {
            hideBalance = hidden
            notifyDataSetChanged()
        }
    }
}
