package dialogmodel

import id.co.alrozo.R
import listener.DialogClickListener

/**
 * Default is a primary small full-width style, empty text, and no click listener.
 */
data class ButtonType(
    val style: Int = R.style.ButtonPrimaryMatchWidth_Small,
    val text: String? = "",
    val listener: DialogClickListener? = null,
)
