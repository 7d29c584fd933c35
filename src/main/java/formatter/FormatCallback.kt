package formatter

/**
 * Told when a formatting text watcher has finished rewriting its field's text; [precision] is the
 * number of decimals the field keeps, -1 when it has no fixed precision.
 */
interface FormatCallback {
    fun precision(): Int = -1

    fun onDoneFormatting()
}
