package clicklistener

/** The deposit screens' click dispatcher (kind 3: the no-invoice confirmation's transfer-method picker). */
typealias DepositClickListener = investment.ClickDispatcher
