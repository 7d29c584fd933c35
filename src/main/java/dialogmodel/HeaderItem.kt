package dialogmodel

import app.liveness.OrdinalUtils

/**
 * Header kinds of a [DialogType], held as codes from 1 (CommonDialogFragment draws them):
 * none, a warning banner, a warning banner with a close button, a plain title, and the centred
 * title that goes under an image.
 */
object HeaderItem {
    const val NONE = 1
    const val WARNING = 2
    const val WARNING_CLOSE = 3
    const val TITLE = 4
    const val IMAGE = 5

    private val names = arrayOf("NONE", "WARNING", "WARNING_CLOSE", "TITLE", "IMAGE")

    @JvmStatic
    fun values(): IntArray = OrdinalUtils.copyPrefix(names.size)

    @JvmStatic
    fun name(code: Int): String = names.getOrNull(code - 1) ?: "null"
}
