package app.map

/** Builds a map from pairs (for analytics parameters), as [maps.MapUtils] does. */
object MapUtils {
    @JvmStatic
    fun <K, V> createMap(vararg pairs: Pair<K, V>): Map<K, V> = maps.MapUtils.mapOf(*pairs)
}
