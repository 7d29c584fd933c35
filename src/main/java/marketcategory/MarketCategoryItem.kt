/*
 * Holds one market category as read from JSON through the SerializedName keys. isSelected and
 * iconResId have no key and default to false and 0.
 */
package marketcategory

import json.SerializedName

data class MarketCategoryItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url_icon")
    val urlIcon: String? = null,
    @SerializedName("url_icon_png")
    val urlIconPng: String? = null,
    @SerializedName("url_icon_animation")
    val urlIconAnimation: String? = null,

    var isSelected: Boolean = false,
    var iconResId: Int = 0
)
