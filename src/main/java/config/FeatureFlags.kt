package config

import app.verification.VerificationState

/** The version config's feature switches under the names the home screen reads them by. */
object FeatureFlags {
    /** Whether referral is on (the config's is_referral_enable). */
    @JvmStatic
    val referralEnabled get() = VerificationState.pepEnabledAlias
}
