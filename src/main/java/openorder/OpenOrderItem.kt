package openorder

/**
 * One row of the account's open orders, a normal order or a stop order (orderKind "0" or "1"), as
 * OrderRepositoryImpl builds it from the pending-order reply. Every value is text; "-" marks a
 * value the order kind does not have.
 */
class OpenOrderItem {
    var orderId: String = ""
    var displayOrderId: String = ""
    /** The order's id for a normal order, its pair for a stop order. */
    var identifier: String = ""
    var submitTime: String = ""
    var desc: String = ""
    var type: String = ""
    var price: String = ""
    var stopPrice: String = ""
    var stopCondition: String = ""
    var orderCoin: String = ""
    var remainCoin: String = ""
    var baseCurrency: String = ""
    var coinMarket: String = ""
    var orderKind: String = ""
    var stopConditionSymbol: String = ""
    var filled: String = "0"
    var filledPercent: String = "0"
    var orderType: String = ""
    /** A normal order's pair (a stop order's is its identifier). */
    var pair: String = ""
    /** The pair's id, as the market list keys it (e.g. "eth_idr"). */
    var pairId: String = ""

    // The same values under the names the open-order list and its cancel action read them by.

    /** How much of the order is filled, in percent. */
    val progress: String get() = filledPercent

    /** The order's amount of coin. */
    val amount: String get() = orderCoin

    /** The amount left of a stop order. */
    val stopAmount: String get() = remainCoin

    /** The price that triggers a stop order. */
    val triggerPrice: String get() = stopPrice

    /** The market the order is in, as the row shows it. */
    val coinName: String get() = desc

    /** When the order was placed, in seconds since the epoch. */
    val time: String get() = submitTime

    /** "1" for a stop order, "0" for a normal one. */
    val stopFlag: String get() = orderKind

    /** The order's pair, as the cancel request sends it. */
    val pairSymbol: String get() = if (orderKind == "1") identifier else pair

    /** The market (pair id) the order is in, as a tap on the row's symbol hands it on. */
    val symbol: String get() = pairId
}
