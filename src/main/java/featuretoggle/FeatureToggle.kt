package featuretoggle

import app.feature.FeatureStatusCache

/** The server's feature switches as the coin deposit detail reads them (e.g. "travel_rule"). */
object FeatureToggle {
    /** A switch's stored state; a switch the server did not send gives [fallback], or false. */
    @JvmStatic
    fun isTaldaToEnabled(fallback: Boolean?, key: String): Boolean = FeatureStatusCache.getFlag(fallback, key)
}
