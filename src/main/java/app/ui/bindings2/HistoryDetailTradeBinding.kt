package app.ui.bindings2

/** The US-stock trade detail screen's binding, under the name its state observers cast to. */
typealias HistoryDetailTradeBinding = id.co.alrozo.usstock_history.databinding.ActivityHistoryDetailTradeBinding
