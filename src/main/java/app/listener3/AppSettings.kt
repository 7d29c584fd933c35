package app.listener3

/** The fetched app settings that activity time tracking reads. */
class AppSettings(
    /** Seconds in the background after which a session ends. */
    @JvmField val sessionTimeout: Int,
    /** Whether time spent on each screen is logged. */
    @JvmField val trackingEnabled: Boolean,
)
