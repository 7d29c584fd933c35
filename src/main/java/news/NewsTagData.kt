/*
 * A news tag; icon comes from the JSON key "icon_png".
 */
package news

import com.google.gson.annotations.SerializedName

data class NewsTagData(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon_png")
    val icon: String? = null
)
