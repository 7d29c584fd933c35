package remote

/** The withdraw address form's API over a Context (app.trade3.TradeRepository), under the name the add-address screen builds it by. */
typealias FormRemoteSource = app.trade3.TradeRepository
