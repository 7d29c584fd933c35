/*
 * Shows or hides the fragment's profit-and-loss block for one Asset. The block stays hidden unless
 * the pnl_coin feature flag is on, the argument is true, and the asset has both change and pnl.
 * Otherwise it fills in the balance text, respecting hidden balance mode, and the percentage
 * label, which is colored by its sign.
 */
package milanor.handlers

import app.feature.FeatureStatusCache
import app.fund.FundUseCase
import app.status.model.Asset
import app.util.resolveThemeColor
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import id.co.alrozo.fund_pro.R
import kotlin.jvm.internal.Lambda
import id.co.alrozo.R as R_Com

class PnlBalanceHandler(val fragment: CoinAssetDetailProFragment, private val pnlData: Asset) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val isEarnBackendEnabled = FeatureStatusCache.getFlag(null, "pnl_coin")
        // A null argument counts as false.
        if (!isEarnBackendEnabled || !(p1 as Boolean? ?: false)) {
            fragment.setPnlVisible(false)
            return
        }
        val data = pnlData
        if (data.change == null || data.pnl == null) {
            fragment.setPnlVisible(false)
            return
        }


            fragment.setPnlVisible(true)

            fragment.currency =
                data.change ?: "0 IDR"

            // In hidden balance mode a placeholder string replaces the amount, while
            // fragment.currency still keeps the real value.
            if (!FundUseCase.isBalanceHidden(fragment.hostContext)) {
                fragment.binding.tvTotalBalancePnl.text = fragment.currency
            } else {
                fragment.binding.tvTotalBalancePnl.text =
                    fragment.hostContext.resources.getString(R_Com.string.default_hide_balance_currency)
            }

            val pnlValue = data.pnl ?: "0,00 %"
            fragment.binding.pnlValue.text = pnlValue

            // The leading sign picks the background: "-1,20 %" gets red, "+3,05 %" gets green, and
            // an unsigned value such as "0,00 %" gets grayish and also switches the text to a
            // themed color.
            when {
                pnlValue.startsWith("-", ignoreCase = false) -> {
                    fragment.binding.pnlValue.setBackgroundResource(
                        R.drawable.bg_percentage_red
                    )
                }

                pnlValue.startsWith("+", ignoreCase = false) -> {
                    fragment.binding.pnlValue.setBackgroundResource(
                        R.drawable.bg_percentage_green
                    )
                }

                else -> {
                    fragment.binding.pnlValue.setBackgroundResource(
                        R_Com.drawable.bg_percentage_grayish
                    )
                    fragment.binding.pnlValue.setTextColor(
                        resolveThemeColor(R_Com.attr.design_system_shade_graylish_blue, fragment.hostContext)
                    )
                }
            }
        }
}
