package componentbinding

/**
 * One percentage shortcut of the trade form (25%, 50%, ...): a text view built in code that is
 * both the root and the label — app.binding3.TextPairBinding2, the binding the percentage tap
 * (percentage.PercentageClickListener kind 0) casts it to.
 */
typealias PercentageItemBinding = app.binding3.TextPairBinding2
