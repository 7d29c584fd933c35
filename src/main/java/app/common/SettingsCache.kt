package app.common

/** Settings read once from storage and kept for the process; null until first read. */
object SettingsCache {
    /** Whether order book quantities show in the secondary (quote) unit. */
    var secondaryQtyActive: Boolean? = null
}
