package trade.listeners

/**
 * The pro trade screens' indexed clicks ([ActionClickListener]: 0 the trade info sheet, 1 the
 * open-orders info, any other index closes the order-book screen), under the name the order-book
 * screen imports.
 */
typealias IndexedClickListener = ActionClickListener
