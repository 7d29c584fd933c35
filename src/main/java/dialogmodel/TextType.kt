package dialogmodel

import id.co.alrozo.R

/**
 * Defaults to empty text and no top margin. The color is an attribute resource id.
 */
data class TextType(
    val text: String? = "",
    val textColor: Int = R.attr.design_system_dark_graylish_blue,
    val alignment: Int = 3,
    val marginTop: Int? = null,
) {
    /** For Java callers: bit n of [defaults] leaves the n-th field at its default. */
    constructor(text: String?, textColor: Int, alignment: Int, marginTop: Int?, defaults: Int) : this(
        if (defaults and 1 != 0) "" else text,
        if (defaults and 2 != 0) R.attr.design_system_dark_graylish_blue else textColor,
        if (defaults and 4 != 0) 3 else alignment,
        if (defaults and 8 != 0) null else marginTop,
    )
}
