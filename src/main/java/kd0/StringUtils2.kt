package kd0

/** String comparison helpers. */
object StringUtils2 {
    @JvmStatic
    fun textMatches(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
}
