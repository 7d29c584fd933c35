/*
 * Applies a loaded pending-order detail to the quick-buy detail activity. On success it stores the
 * payment id, trade pair and payment data on the activity and asks the trading view model for
 * market detail. It then starts the expiry countdown, fills the timer, instruction and summary
 * views, and swaps in a fresh detail fragment. Empty and Failure only toggle the loading
 * indicator, and a Success with a null body only dismisses it.
 */
package app.quickbuy

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailFragment
import id.co.alrozo.quick_buy.R
import quickbuy2.PendingQuickBuyDetailResponse
import ui.binding5.ActivityQuickBuyPendingDetailBinding
import java.util.Calendar

class OnDetailLoaded(private val activity: QuickBuyPendingDetailActivity) : (ApiResult<PendingQuickBuyDetailResponse>) -> Unit {
    override fun invoke(result: ApiResult<PendingQuickBuyDetailResponse>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
            }

            is ApiResult.Success -> {
                activity.dismissLoading()
                val detail = result.data
                detail?.let {
                    // For an asset symbol of "BTC" this gives paymentId "btcidr" and tradePair
                    // "btc_idr"; the market detail fetch two lines down uses paymentId.
                    activity.paymentId = it.purchaseInfo?.assetSymbol?.lowercase() + "idr"
                    activity.tradePair = it.purchaseInfo?.assetSymbol?.lowercase() + "_idr"
                    activity.tradingViewModel.fetchMarketDetail(activity.paymentId ?: "")
                    with(activity.binding as ActivityQuickBuyPendingDetailBinding) {
                        layoutTimer.visibility = View.VISIBLE
                        activity.paymentData = it
                        val now = Calendar.getInstance()
                        // expiredAt is read as epoch seconds, so an expiry 90 seconds after now
                        // yields 90000 ms. A missing or non-numeric value gives 0, so the
                        // countdown runs out at once and its onFinish refetches the order.
                        val target = it.expiredAt?.toLongOrNull()?.let { expired ->
                            expired * 1000 - now.timeInMillis
                        } ?: 0L
                        activity.countDownTimer = PaymentCountdownTimer(
                            target,
                            activity
                        ).start()
                        timeDescription.text =
                            activity.getString(
                                R.string.payment_detail_information,
                                it.channel?.method
                            )
                        // Loading stays on until the expiry, VA name and amount are all present
                        // and the payment code is not blank.
                        if (it.expiredAt != null && it.vaName != null && it.amount != null && !it.paymentCode.isNullOrBlank()) {
                            activity.setLoading(false)
                        } else {
                            activity.setLoading(true)
                        }
                        if (it.instruction.isNullOrEmpty()) {
                            instructionContainer.visibility = View.GONE
                            caInstruction.visibility = View.GONE
                        } else {
                            caInstruction.bindItems(
                                it.instruction
                                    ?: arrayListOf(),
                                false,
                                true
                            )
                            instructionContainer.visibility = View.VISIBLE
                            caInstruction.visibility = View.VISIBLE
                        }
                        activity.renderOrderSummary(it)
                    }
                    // replace with a fixed tag swaps out any fragment already in fragmentHolder,
                    // so loading the detail again does not stack detail fragments.
                    activity.supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.fragmentHolder,
                            QuickBuyPendingDetailFragment(),
                            "TAG_QUICK_BUY_DETAIL"
                        )
                        commit()
                    }
                }
            }

            else -> {}
        }
    }
}
