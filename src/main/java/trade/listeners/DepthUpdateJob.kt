/*
 * Hands raw order-book data to the repository's parser, skipped while baseAsset is null.
 */
package trade.listeners

class DepthUpdateJob(
    private val viewModel: TradeProViewModel,
    private val data: String,
) {
    fun run() {
        viewModel.baseAsset?.let {
            viewModel.getUsecase().parseOrderBook(data, it)
        }
    }
}
