/*
 * Gson model whose only field takes the icon string from the JSON "android" key, left null when
 * absent.
 */
package stock.market.model

import com.google.gson.annotations.SerializedName

data class IconImgResponse(
    @SerializedName("android")
    val iconImageSvg: String? = null
)
