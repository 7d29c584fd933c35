package format

/** Masking of the user's email before it leaves the app. */
object AssertFormatter {
    /**
     * The email with its name hidden but the first two letters, e.g. "johndoe@mail.com" gives
     * "jo*****@mail.com"; text without "@" is masked the same way as a name.
     */
    @JvmStatic
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        val name = if (at >= 0) email.substring(0, at) else email
        val domain = if (at >= 0) email.substring(at) else ""
        val shown = name.take(2)
        return shown + "*".repeat(name.length - shown.length) + domain
    }
}
