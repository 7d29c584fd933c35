package adapter

/** The deposit screens' click dispatcher (kind 3: the no-invoice confirmation's transfer-date dialog). */
typealias ClickDispatcher = app.deposit.adapter.ClickDispatcher
