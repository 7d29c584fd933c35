package app.guide

import jc.b_2
import java.io.Serializable

/**
 * Every field is non-null with no default, so construction must supply all five.
 */
data class OtherGuideModel(
    @b_2("title")
    var title: String,
    @b_2("desc")
    var description: String,
    @b_2("asset_guide_icon")
    var assetGuideIcon: AssetModel,
    @b_2("asset_card_color")
    var assetCardColor: String,
    @b_2("url")
    var url: String
): Serializable
