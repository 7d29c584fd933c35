/*
 * Holds one guide card parsed by Gson: a title, a description read from "desc", an icon asset, a
 * card color string and a link.
 */
package app.guide

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OtherGuideModel(
    @SerializedName("title")
    var title: String,
    @SerializedName("desc")
    var description: String,
    @SerializedName("asset_guide_icon")
    var assetGuideIcon: AssetModel,
    @SerializedName("asset_card_color")
    var assetCardColor: String,
    @SerializedName("url")
    var url: String
): Serializable
