package collections

/**
 * Kotlin's Iterable.toList (kotlin.collections.CollectionsKt.toList) for the Java callers that name
 * it so. The copy is an ArrayList, as the province list's adapter takes it.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): ArrayList<T> = items.toCollection(ArrayList())
}
