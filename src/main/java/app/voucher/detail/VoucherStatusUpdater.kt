/*
 * Styles the voucher detail's status label from the status string. The exact value success gets
 * the buy background and the walletHistoryStatusBuy theme color. The exact value on progress gets
 * the waiting background and walletHistoryStatusWaiting. Any other value, null included, changes
 * nothing, so the label keeps whatever background and text color it already had.
 */
package app.voucher.detail

import androidx.core.content.ContextCompat
import app.fund.views.VoucherDetailProBinding
import app.util.resolveThemeColor
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.history_idr.voucher.VoucherDetailProFragment

class VoucherStatusUpdater(
    private val status: String?,
    private val fragment: VoucherDetailProFragment
) : Function0<Unit> {

    override fun invoke() {
        // Matching is exact and case-sensitive, so for example Success or ON PROGRESS match
        // neither branch.
        if (status == "success") {
            (fragment.binding as VoucherDetailProBinding).let {
                // Background and text color are set in separate steps, and each step casts the
                // binding to VoucherDetailProBinding again.
                it.tvStatus.background =
                    ContextCompat.getDrawable(
                        fragment.hostContext,
                        R.drawable.bg_detail_history_buy_status
                    )
            }

            (fragment.binding as VoucherDetailProBinding).let {
                it.tvStatus.setTextColor(
                    resolveThemeColor(
                        R.attr.walletHistoryStatusBuy,
                        fragment.hostContext
                    )
                )
            }
        } else if (status == "on progress") {
            (fragment.binding as VoucherDetailProBinding).let {
                it.tvStatus.background =
                    ContextCompat.getDrawable(
                        fragment.hostContext,
                        R.drawable.bg_detail_history_waiting_status
                    )
            }

            (fragment.binding as VoucherDetailProBinding).let {
                it.tvStatus.setTextColor(
                    resolveThemeColor(
                        R.attr.walletHistoryStatusWaiting,
                        fragment.hostContext
                    )
                )
            }
        }
    }
}
