package networkadapter

/** Hands a device-registration challenge reply to a MarketDataListener: [RegisterResponseCallback]. */
typealias MarketDataAdapter = app.biometric3.callback.RegisterResponseCallback
