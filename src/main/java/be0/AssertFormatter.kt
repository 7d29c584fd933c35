package be0

/** Hashing of the startup seeds (see formatting.AssertFormatter). */
object AssertFormatter {
    @JvmStatic
    fun hash(value: String): String = formatting.AssertFormatter.hash(value)
}
