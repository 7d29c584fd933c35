package clickhandler

/** The wallet detail screens' click dispatcher (kind 4: copy the coin deposit's transaction id): [fund.pro.wallet.NavigationClickListener]. */
typealias ViewClickListener = fund.pro.wallet.NavigationClickListener
