package app.startup

/**
 * Availability check for FIREBASE, evaluated against the owner's context on each call.
 */
class PlayServicesCheck(private val owner: AnalyticsBootstrap) : () -> Boolean {
    // Available when the check reports 0
    override fun invoke(): Boolean {
        return r8.c_2.d.c(owner.context) == 0
    }
}
