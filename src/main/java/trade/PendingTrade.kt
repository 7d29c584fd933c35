package trade

/**
 * The stock and side picked on the US-stock detail screen when it was opened from the trade
 * screen; the trade screen reads them back when it resumes.
 */
object PendingTrade {
    @JvmField
    var symbol: String? = null

    @JvmField
    var side: String? = null
}
