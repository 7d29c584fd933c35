package crypto

/** Hashing of the ids the app reports (see formatting.AssertFormatter). */
object AssertFormatter {
    @JvmStatic
    fun hash(value: String): String = formatting.AssertFormatter.hash(value)
}
