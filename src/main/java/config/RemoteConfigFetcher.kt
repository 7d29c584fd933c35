package config

import android.content.Context

/**
 * The remote config fetch as the lite market detail starts it for its pair: the config is fetched
 * whole and made active (remoteconfig.RemoteConfigFetcher.fetch); the pair's own switches in it
 * (e.g. chart_pairs_android_disable) are read where they apply.
 */
object RemoteConfigFetcher {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fetch(context: Context, pairId: String) = remoteconfig.RemoteConfigFetcher.fetch(context)
}
