package keys

/** String joining for the key parts. */
object KeyUtils {
    /** The two parts joined, first then second; a null part reads as "null", as in a + b. */
    @JvmStatic
    fun combine(first: String?, second: Any?): String = first + second
}
