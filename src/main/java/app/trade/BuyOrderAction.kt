/*
 * Turns the trade screen's current amounts into a buy order and sends it down one of two paths.
 * When the view model has the new trade endpoint enabled, a request is built and its pair and
 * amount are passed to OpenOrderUseCase.open as a "buy". Otherwise the legacy use case's buy is
 * called, and only while the view model is in buy mode. The class is also a suspend block taking a
 * scope, so it can be launched as a coroutine, but invoke just runs execute synchronously.
 */
package app.trade

import app.util.SharedHelpers
import app.order.usecase.OpenOrderUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import trade2.BuySellRequest
import trade2.SelectedCoin

class BuyOrderAction(private val viewModel: TradeViewModel) : suspend (CoroutineScope) -> Unit {
    /** The launchable block ActionClickListener starts on the I/O dispatcher. */
    constructor(viewModel: TradeViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        if (viewModel.isNewTradeEndpointEnabled()) {
            // Picks the amount that goes into the request: coinEquivalent in buy mode, totalCoin
            // in any other mode. Both minimum-amount slots get the same formatted minAmount.
            val request = if (viewModel.isBuy()) {
                BuySellRequest(
                    viewModel.quoteCurrency,
                    viewModel.coinEquivalent.value.toString(),
                    SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency),
                    SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency)
                )
            } else {
                BuySellRequest(
                    viewModel.quoteCurrency,
                    viewModel.totalCoin.value.toString(),
                    SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency),
                    SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency)
                )
            }

            // The coin amount is left at its default
            OpenOrderUseCase.open(
                viewModel.orderService,
                pair = request.pair,
                type = "buy",
                rupiah = request.buySellAmount
            )
        } else {
            // In the legacy path nothing is sent unless the view model is in buy mode.
            if (viewModel.isBuy()) {
                // A null product info gives a null base currency, so it takes the totalCoin
                // branch. A non-null value that is not a SelectedCoin makes the cast throw.
                if ((viewModel.productInfoLive.value as SelectedCoin?)?.baseCurrency == "idr") {
                    viewModel.useCase.buy(
                        BuySellRequest(
                            viewModel.quoteCurrency,
                            viewModel.coinEquivalent.value.toString(),
                            SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency),
                            SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency)
                        )
                    )
                } else {
                    viewModel.useCase.buy(
                        BuySellRequest(
                            viewModel.quoteCurrency,
                            viewModel.totalCoin.value.toString(),
                            SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency),
                            SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency)
                        )
                    )
                }
            }
        }
    }
}
