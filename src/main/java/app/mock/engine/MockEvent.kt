package app.mock.engine

/**
 * Sealed, so a when over MockEvent must handle all four cases.
 */
sealed interface MockEvent {
    data object Kyc : MockEvent
    data class Conversion(val isUsdToIdr: Boolean) : MockEvent
    data class Trade(val isBuy: Boolean, val symbol: String, val amount: String) : MockEvent
    data class TradeCanceled(val id: String) : MockEvent
}
