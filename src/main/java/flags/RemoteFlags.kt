package flags

/** The remote config's feature switches under the names the account settings screen reads. */
object RemoteFlags {
    /** Whether referral is on (the config's is_referral_enable): [config.FeatureFlags.referralEnabled]. */
    @JvmStatic
    val referralFeatureEnabled get() = config.FeatureFlags.referralEnabled
}
