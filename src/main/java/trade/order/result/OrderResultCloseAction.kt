package trade.order.result

/** The same thing as [ui.orderresult.OrderResultCloseAction], under the name this package's callers use. */
typealias OrderResultCloseAction = ui.orderresult.OrderResultCloseAction
