package app.market6

// No-op handler run when the market detail flow is closed.
object ReturnUnit : () -> Unit {
    /**
     * A shared singleton, so no new lambda is created per call.
     */
    override operator fun invoke() = Unit
}
