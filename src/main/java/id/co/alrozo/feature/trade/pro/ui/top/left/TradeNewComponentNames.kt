package id.co.alrozo.feature.trade.pro.ui.top.left

/*
 * The order form's (TradeNewComponent) field callbacks under the names it builds its watchers by:
 * each is the binder of this package that drives that field through its watcher.
 */

/** etPrice through priceWatcher. */
typealias PriceTextChangeHandler = FeeFieldBinder

/** etStopPrice through stopLimitWatcher. */
typealias StopLimitTextChangeHandler = NoteFieldBinder

/** etAmount through amountWatcher. */
typealias AmountTextChangeHandler = AmountFieldBinder

/** etTotal through totalWatcher. */
typealias TotalTextChangeHandler = QuantityFieldBinder
