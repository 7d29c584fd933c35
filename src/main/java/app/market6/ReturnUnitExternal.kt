package app.market6

// No-op handler run when the market external flow is closed.
object ReturnUnitExternal : () -> Unit {
    /**
     * Same no-op as ReturnUnit, kept as a separate singleton for this flow.
     */
    override operator fun invoke() = Unit
}
