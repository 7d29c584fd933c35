package tradepro

/**
 * The pro trade screen's action clicks (action 1 on the open-order list: the open-orders info
 * sheet), under the name the open-order fragment imports.
 */
typealias ActionClickListener = trade.listeners.ActionClickListener
