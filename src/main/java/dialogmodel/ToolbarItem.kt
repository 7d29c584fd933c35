package dialogmodel

import app.liveness.OrdinalUtils

/**
 * Toolbar kinds of a [DialogType], held as codes from 1 (CommonDialogFragment draws them):
 * no toolbar, a close button only, a title with a close button, a title only.
 */
object ToolbarItem {
    const val NONE = 1
    const val CLOSE = 2
    const val TITLE_CLOSE = 3
    const val TITLE = 4

    private val names = arrayOf("NONE", "CLOSE", "TITLE_CLOSE", "TITLE")

    @JvmStatic
    fun values(): IntArray = OrdinalUtils.copyPrefix(names.size)

    @JvmStatic
    fun name(code: Int): String = names.getOrNull(code - 1) ?: "null"
}
