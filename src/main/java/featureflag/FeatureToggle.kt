package featureflag

import app.feature.FeatureStatusCache

/**
 * The global attestation switch as the sign-up screen reads it: null when the server sent no
 * "general_attestation_android" flag. When on, registration first asks Play Integrity for a
 * verdict (ServerTimeListener), otherwise it registers directly (ServerTimeHandler).
 */
object FeatureToggle {
    @JvmStatic
    fun isEnabled(): Boolean? = FeatureStatusCache.featureFlags["general_attestation_android"]
}
