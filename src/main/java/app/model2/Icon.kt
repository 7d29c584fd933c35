/*
 * Gson model that holds the icon string read from the "android" JSON key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Icon(

	@SerializedName("android")
	val iconImageSVG: String? = null
)
