package ha0

/** Kotlin's collection builders under their compiled names (listOf). */
@Suppress("ClassName")
object q {
    /** A read-only list holding the one element. */
    @JvmStatic
    fun <T> b(element: T): List<T> = listOf(element)
}
