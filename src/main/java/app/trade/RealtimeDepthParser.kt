/*
 * Forwards a raw depth string, tagged with the current product code, to the order-book update.
 */
package app.trade

class RealtimeDepthParser(private val viewModel: TradeViewModel, private val depth: String) {
    fun parse() {
        viewModel.useCase.applyOrderBookUpdate(depth, viewModel.getProductCode())
    }
}
