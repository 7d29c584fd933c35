/*
 * Shows the trade screen's error message for an error state code, writing to the fragment's
 * tvError and tvInfo views. Each call reads the fragment's binding, resources and viewModel
 * afresh. A null state, or a code other than 0, 2 or 3, leaves the views unchanged.
 */
package app.trade2

import app.util.SharedHelpers
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import id.co.alrozo.trade_lite.R
import java.util.Locale
import kotlin.jvm.internal.Lambda
import app.trade.ErrorState
import viewutils.setVisible

class ErrorMessageHandler(private val fragment: TradeMainFragment) : Lambda<Unit>(1), Function1<ErrorState?, Unit> {
    override fun invoke(errorState: ErrorState?) {
        errorState?.state?.let {
            when (it) {
                // Insufficient balance
                0 -> {
                    fragment.binding.tvError.setVisible(true)
                    fragment.binding.tvError.text =  fragment.resources.getString(R.string.trade_insufficient_balance)
                    fragment.binding.tvInfo.setVisible(false)
                }
                // Below minimum amount
                2 -> with (fragment.viewModel) {
                    fragment.binding.tvError.setVisible(true)
                    fragment.binding.tvInfo.setVisible(false)
                    // IDR trades quote the minimum order amount formatted as rupiah, followed by
                    // the product name. Other trades quote the raw total value, followed by the
                    // product unit. Both names are upper-cased with Locale.ROOT, so the text does
                    // not change with the device locale.
                    if (isIdrTradeType()) {
                        // Buy uses trade_error_minimum_amount with the buy values. Sell uses
                        // trade_error_minimum_amount_sell with the sell values.
                        if (isBuy()) {
                            fragment.binding.tvError.text = fragment.resources.getString(
                                R.string.trade_error_minimum_amount,
                                buyMinOrderLive.value?.let {
                                    SharedHelpers.formatRupiah(it, null)
                                },
                                getProductName().uppercase(Locale.ROOT)
                            )
                        } else {
                            fragment.binding.tvError.text = fragment.resources.getString(
                                R.string.trade_error_minimum_amount_sell,
                                sellMinOrderLive.value?.let {
                                    SharedHelpers.formatRupiah(it, null)
                                },
                                getProductName().uppercase(Locale.ROOT)
                            )
                        }
                    } else {
                        if (isBuy()) {
                            fragment.binding.tvError.text = fragment.resources.getString(
                                R.string.trade_error_minimum_amount, buyTotalLive.value,
                                getProductUnit().uppercase(Locale.ROOT)
                            )
                        } else {
                            fragment.binding.tvError.text = fragment.resources.getString(
                                R.string.trade_error_minimum_amount_sell,
                                sellTotalLive.value,
                                getProductUnit().uppercase(Locale.ROOT)
                            )
                        }
                    }
                }
                // Maximum slippage exceeded
                3 -> {
                    fragment.binding.tvError.setVisible(true)
                    fragment.binding.tvError.text = "MAX_SLIPPAGE"
                }
            }
        }
    }

}
