package feature

import app.feature.FeatureStatusCache

/** The server's feature switches as attestation reads them (e.g. "general_attestation_android"). */
object FeatureFlags {
    /** A switch's stored state; a switch the server did not send gives [fallback], or false. */
    @JvmStatic
    fun isEnabled(fallback: Boolean?, key: String): Boolean = FeatureStatusCache.getFlag(fallback, key)
}
