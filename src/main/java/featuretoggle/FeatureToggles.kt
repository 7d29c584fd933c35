package featuretoggle

import app.feature.FeatureStatusCache

/** The server's feature switches (e.g. "wa_otp"), as [FeatureStatusCache] holds them. */
object FeatureToggles {
    /** A switch's stored state; a switch the server did not send gives [fallback], or false. */
    @JvmStatic
    fun isEnabled(fallback: Boolean?, key: String): Boolean = FeatureStatusCache.getFlag(fallback, key)
}
