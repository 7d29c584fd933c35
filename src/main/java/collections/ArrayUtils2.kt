package collections

/** Kotlin's List.lastIndex (kotlin.collections.CollectionsKt.getLastIndex) for the Java callers that name it so. */
object ArrayUtils2 {
    @JvmStatic
    fun lastIndex(items: List<*>): Int = items.lastIndex
}
