package app.mock.engine

/**
 * Sealed, so a when over MockEvent must handle all five cases.
 */
sealed interface MockEvent {
    data object Kyc : MockEvent
    data class Conversion(val usdToIdr: Boolean) : MockEvent
    data class Trade(val symbol: String, val price: String, val accepted: Boolean) : MockEvent
    data class Cancel(val clientOrderId: String) : MockEvent
    /** A crypto market order placed (market/buy, market/sell): filled at once, [executedQty] of the coin at [price]. */
    data class CryptoOrder(val orderId: String, val symbol: String, val side: String, val executedQty: String, val price: String) : MockEvent

    /** The same events under the names the mock routes send them by. */
    companion object {
        val KycStatusUpdate: MockEvent get() = Kyc

        fun ConversionUpdate(usdToIdr: Boolean): MockEvent = Conversion(usdToIdr)

        /** A market order of [amount] (notional for a buy, quantity for a sell) for [symbol]. */
        fun MarketOrder(symbol: String, amount: String, isBuy: Boolean): MockEvent = Trade(symbol, amount, isBuy)

        fun OrderEvent(symbol: String, amount: String, isBuy: Boolean): MockEvent = Trade(symbol, amount, isBuy)

        fun CancelMarketOrder(orderId: String): MockEvent = Cancel(orderId)
    }
}
