package events

/**
 * The int-kind event the trade screens post on the EventBus (kind 13 after an order is placed),
 * as TradeComponent and OpenOrderFragment post it under chart.ChartValueHolder: [holder.ChartValueHolder].
 */
typealias AssetDetailDialogLambda = holder.ChartValueHolder
