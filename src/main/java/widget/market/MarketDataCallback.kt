package widget.market

/**
 * Callback interface for async completion
 */
internal fun interface MarketDataCallback {
    /**
     * Invoked after the merged widget market list has been written to the cache.
     */
    fun onComplete()
}
