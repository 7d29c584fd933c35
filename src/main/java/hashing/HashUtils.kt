package hashing

/** The app's SHA-256 text hash, under the name the sign-in error report uses: [formatting.AssertFormatter.hash]. */
object HashUtils {
    @JvmStatic
    fun hash(value: String): String = formatting.AssertFormatter.hash(value)
}
