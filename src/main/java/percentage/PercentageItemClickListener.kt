package percentage

/** A tap on one option of the trade form's percentage row (kind 0), under the name the pro trade form builds it by: [PercentageClickListener]. */
typealias PercentageItemClickListener = PercentageClickListener
