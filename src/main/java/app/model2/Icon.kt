package app.model2

import jc.b_2

/**
 * The SVG text is read under the key "android" and defaults to null.
 */
data class Icon(

	@b_2("android")
	val iconImageSVG: String? = null
)
