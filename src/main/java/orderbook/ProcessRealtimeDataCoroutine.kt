/*
 * Passes non-null realtime text to the repository's order-book parser, using the view model's
 * symbol or an empty one.
 */
package orderbook

class ProcessRealtimeDataCoroutine(
    private val text: String?,
    private val viewModel: OrderBookViewModel
) {

    suspend fun run() {
        val llValue = text
        if (llValue != null) {
            viewModel.usecase.parseOrderBook(llValue, viewModel.symbol ?: "")
        }
    }
}
