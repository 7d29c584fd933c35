package app.util

/** Cached settings read by the lists. */
object AppCache {
    /**
     * Whether quantities show in the coin (true) or in rupiah: the same cache as
     * [CommonHelpers.secondaryQtyCache], so a toggle there is seen here.
     */
    var secondaryQtyActive: Boolean?
        get() = CommonHelpers.secondaryQtyCache
        set(value) {
            CommonHelpers.secondaryQtyCache = value
        }
}
