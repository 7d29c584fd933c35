package formatter

/** Hashing of the account ids the app reports (see formatting.AssertFormatter). */
object AssertFormatter {
    @JvmStatic
    fun hash(value: String): String = formatting.AssertFormatter.hash(value)
}
