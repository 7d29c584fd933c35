package order

/** One row of the account's open orders: [openorder.OpenOrderItem]. */
typealias OpenOrderItem = openorder.OpenOrderItem
