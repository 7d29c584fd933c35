/*
 * Holds a fixed, read-only set of nine feature flag keys named as protected features.
 */
package app.featureflags

object FeatureFlagKeys {
    val protectedFeatures = setOf(
        "asset",
        "idr",
        "trade",
        "info",
        "earn",
        "dca",
        "gauth_installed",
        "gauth_uninstalled",
        "lock_account"
    )
}
