package app.pair

/** A market list entry ([MarketListItemInsideList]) as the search state lists the pairs. */
typealias MarketListItemInsideList2 = MarketListItemInsideList
