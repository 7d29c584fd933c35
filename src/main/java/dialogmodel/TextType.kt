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
)
