/*
 * Fills in the trade success screen when a Success result arrives and then sends two analytics
 * events; other result types are ignored. In coin mode the received amount is shown as a coin
 * amount followed by the pair name. Otherwise it is shown as a whole-number rupiah value followed
 * by the uppercase pair code.
 */
package app.trade.success

import analytics.params.RequestValues
import analytics.params.TradeCurrencyLiteParams
import analytics.params.TradeSuccessLiteParams
import app.api4.ApiResult
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment
import app.analytics2.AnalyticsTracker
import trade2.BuySellResponse
import java.math.RoundingMode

class SuccessDataObserver(private val fragment: SuccessFragment) :
    (ApiResult<Any?>) -> Unit {

    override fun invoke(result: ApiResult<Any?>) {
        if (result is ApiResult.Success) {
            with(fragment) {
                // The result data is cast to BuySellResponse, and a null response leaves receive
                // null.
                val receive = (result.data as BuySellResponse?)?.receive

                // In coin mode the amount is first truncated for the coin symbol, then formatted,
                // then joined to the pair name with a space.
                contentView.tvValue.text = if (viewModel.isCoinMode) {
                    StringBuilder()
                        .append(receive?.let {
                            app.util.SharedHelpers.formatCoinAmount(
                                app.util.SharedHelpers.truncateAmount(it, viewModel.coinSymbol)
                            )
                        })
                        .append(' ')
                        .append(viewModel.getPairName())
                        .toString()
                } else {
                    // Commas become dots before parsing and the fraction is dropped toward zero,
                    // so "12,75" becomes 12.75 and then 12.
                    val trimmed =
                        receive?.replace(",", ".")?.toBigDecimal()
                            ?.setScale(0, RoundingMode.DOWN)
                    val nominal = app.util.SharedHelpers.formatRupiah(trimmed.toString(), null)
                    val pairCode = viewModel.getPairCode().uppercase()
                    "$nominal $pairCode"
                }

                // region tracking analytics
                val (amount, asset) = if (viewModel.isBuyMode) {
                    (viewModel.amountLiveData.value ?: "") to viewModel.getPairCode()
                } else {
                    (viewModel.priceLiveData.value ?: "") to (viewModel.selectedCoin.value?.coin
                        ?: "")
                }

                // For this event, buy mode uses the entered amount and the pair code, and sell
                // mode uses the price value and the selected coin, with empty strings standing in
                // for missing values.
                val successEvent = AnalyticsTracker.Builder<TradeSuccessLiteParams>(hostContext, "", null, null)
                successEvent.eventName = "ma_trade_success_lite"
                // The method is the trade type in lowercase, or empty if unset. Dots are stripped
                // from the amount, so "1.500.000" is sent as "1500000", and type is always
                // "Instant".
                successEvent.request = RequestValues(
                    TradeSuccessLiteParams(
                        method = viewModel.typeLiveData.value.orEmpty().lowercase(),
                        amount = amount.replace(".", ""),
                        type = "Instant",
                        pair = viewModel.coinSymbol,
                        price = viewModel.getPrice()
                    ),
                    null
                )
                successEvent.send()

                // The second event carries only the asset picked above, as its input currency.
                val currencyEvent = AnalyticsTracker.Builder<TradeCurrencyLiteParams>(hostContext, "", null, null)
                currencyEvent.eventName = "ma_trade_currency_lite"
                currencyEvent.request = RequestValues(
                    TradeCurrencyLiteParams(
                        inputCurrency = asset
                    ),
                    null
                )
                currencyEvent.send()
                // endregion tracking analytics
            }
        }
    }
}
