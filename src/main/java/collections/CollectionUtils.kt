package collections

/** Kotlin's Iterable.toList (kotlin.collections.CollectionsKt.toList) for the Java callers that name it so. */
object CollectionUtils {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}
