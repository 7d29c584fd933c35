/*
 * Wraps one nullable string read from the JSON key "android", used as the icon of a stock asset;
 * equality and hash depend on that string alone.
 */
package app.account

import com.google.gson.annotations.SerializedName

class IconImgResponse {

    @SerializedName("android")
    val iconImageSvg: String? = null

    override fun toString(): String {
        return "IconImgResponse(iconImageSVG=$iconImageSvg)"
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is IconImgResponse -> return false
        }

        if (iconImageSvg != other.iconImageSvg) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return iconImageSvg?.hashCode() ?: 0
    }
}
