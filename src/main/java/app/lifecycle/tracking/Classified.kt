/*
 * Renders the flag as "Applink" or "Unclassified", with any label in parentheses, for example
 * Applink(home).
 */
package app.lifecycle.tracking

class Classified(
    val label: String?,
    val applink: Boolean
) {
    override fun toString() =
        buildString {
            val value: String = if (applink) "Applink" else "Unclassified"

            if (label != null) {
                append("$value($label)")
            } else {
                append(value)
            }
        }
}
