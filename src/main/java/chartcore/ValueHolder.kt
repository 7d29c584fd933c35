package chartcore

/** Formats a chart value for its axis and labels. */
interface ValueHolder {
    fun a(f: Float): String
}
