package widget.market

/**
 * Adapter to bridge callback interface with lambda
 */
internal class CallbackAdapter(
    private val callback: (Boolean) -> Unit
) : MarketDataCallback {
    /**
     * Reports success only. Failures call the lambda with false directly.
     */
    override fun onComplete() {
        callback(true)
    }
}
