/*
 * Applies a trade API result to the trade screen. On success it fills the view model's order
 * lists, selected coin, price precision and starting price, refreshes the estimate and sets input
 * validity. On failure it shows the message as a toast. Other result types do nothing.
 */
package app.trade2

import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import app.market5.CoinLookup
import app.api4.ApiResult
import toast.ToastHelper
import trade2.TradeResponse

class TradeStateHandler(private val fragment: TradeMainFragment) :
    Lambda<Unit>(1),
    Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success<*>) {
            with(fragment.viewModel) {
                // A null response or a null depth gives empty lists rather than null.
                buyOrders.setValue(
                    (result.data as TradeResponse?)?.depth?.dataOpenOrderModelBuy
                        ?: ArrayList()
                )
                sellOrders.setValue(
                    (result.data as TradeResponse?)?.depth?.dataOpenOrderModelSell
                        ?: ArrayList()
                )

                // Set selected coin
                selectedCoin.value = (result.data as TradeResponse?)?.selectedCoin

                val coinLimit = CoinLookup.getCoinLimit(this.quoteCurrency)
                this.pricePrecision.value = coinLimit
                // A negative precision falls back to 8
                if (this.pricePrecisionLive.value!! < 0) {
                    this.pricePrecision.value = 8
                }

                // The starting price is the text of 100 times the sum of minPriceValue and
                // maxPriceValue. For example, a minimum of 2 and a maximum of 3 give the text of
                // 500.
                val roughEstimatedInitialPrice = (100 * (this.minPriceValue + this.maxPriceValue)).toString()
                this.price.value = roughEstimatedInitialPrice

                // Explicitly refresh estimated price
                this.refreshEstimatedPrice()

                // A side of exactly "Buy" checks coinInput. Any other side, null included, checks
                // fiatInput. A missing input counts as "0".
                val isInputValid: Boolean =
                    if (this.orderSide.value == "Buy") this.isPositiveAmount(
                        this.coinInput.value ?: "0"
                    ) else this.isPositiveAmount(this.fiatInput.value ?: "0")
                this.inputValid.value = isInputValid
            }
        }
        if (result is ApiResult.Failure<*>) {
            val msg = (result as ApiResult.Failure<*>).message
            // A failure with a null message shows nothing.
            if (msg != null) {
                ToastHelper.showToast(
                    context = fragment.requireContext(),
                    message = msg,
                    type = 102,
                    isConfirmation = true
                )
            }
        }
    }
}
