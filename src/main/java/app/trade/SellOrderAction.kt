/*
 * Turns the trade screen's current coin total into a sell order and sends it down one of two
 * paths. With the new trade endpoint enabled, a request is built from totalCoin and its pair and
 * amount go to OpenOrderUseCase.open as a "sell". Otherwise the legacy use case's sell is called,
 * but only in sell mode. The class can be launched as a coroutine, and invoke just runs execute.
 */
package app.trade

import app.util.SharedHelpers
import app.order.usecase.OpenOrderUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import trade2.BuySellRequest

class SellOrderAction(private val viewModel: TradeViewModel) : suspend (CoroutineScope) -> Unit {
    /** The launchable block ActionClickListener starts on the I/O dispatcher. */
    constructor(viewModel: TradeViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        if (viewModel.isNewTradeEndpointEnabled()) {
            // Unlike the buy side, this path has no mode check, so totalCoin is sent whatever mode
            // the view model is in.
            val request = BuySellRequest(
                viewModel.quoteCurrency,
                viewModel.totalCoin.value.toString(),
                SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency),
                SharedHelpers.formatMinimumAmount(viewModel.minAmount.value.toString(), viewModel.currency)
            )
            // The rupiah amount is left at its default
            OpenOrderUseCase.open(
                viewModel.orderService,
                pair = request.pair,
                type = "sell",
                coin = request.buySellAmount
            )
        } else {
            // Outside sell mode the legacy path sends nothing.
            if (viewModel.isSell()) {
                viewModel.useCase.sell(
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
