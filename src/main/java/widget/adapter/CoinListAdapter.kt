package widget.adapter

/** The widget coin picker's list ([bellavex.BellaVexAdapter]: coin rows with a check box, filtered by name). */
typealias CoinListAdapter = bellavex.BellaVexAdapter
