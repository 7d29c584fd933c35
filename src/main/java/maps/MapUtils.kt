/*
 * Builds maps from pairs; when a key repeats, the later pair's value wins.
 */
package maps

/** Map builders. */
object MapUtils {
    @JvmStatic fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = pairs.toMap()

    @JvmStatic fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)
}
