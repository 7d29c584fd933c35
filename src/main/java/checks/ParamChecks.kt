package checks

/** The app's null check of a named value (as Kotlin's own parameter checks do). */
object ParamChecks {
    @JvmStatic
    fun verify(value: Any?, name: String) {
        if (value == null) throw NullPointerException("$name must not be null")
    }
}
