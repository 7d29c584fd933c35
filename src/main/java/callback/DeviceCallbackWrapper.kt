package callback

/**
 * Hands a device registration's reply to a market data listener; the same plug-in as
 * [app.biometric3.callback.RegisterResponseCallback].
 */
typealias DeviceCallbackWrapper = app.biometric3.callback.RegisterResponseCallback
