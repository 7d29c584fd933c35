/*
 * Hands raw trade-history data to the repository's parser, skipped while latestTrade is null.
 */
package trade.listeners

class RealtimeTradeUpdateJob(
    private val viewModel: TradeProViewModel,
    private val data: String,
) {
    fun run() {
        viewModel.latestTrade?.let {
            viewModel.getUsecase().parseTradeHistory(data, it)
        }
    }
}
