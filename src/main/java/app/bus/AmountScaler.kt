package app.bus

/** The order book depth scaler of app.amount. */
typealias AmountScaler = app.amount.AmountScaler
