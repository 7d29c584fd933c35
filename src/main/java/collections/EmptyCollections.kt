package collections

/** Kotlin's shared empty list (kotlin.collections.EmptyList, emptyList()) for the Java callers that name it so. */
object EmptyCollections {
    @JvmField
    val LIST: List<Nothing> = emptyList()
}
