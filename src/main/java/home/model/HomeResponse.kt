/*
 * Gson model of the home payload, mapping each JSON key to a field. Lists typed ArrayList<Any>
 * hold untyped elements that callers must cast, and only newCoin has a concrete element type.
 */
package home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeResponse(
    @SerializedName("market_list")
    var marketList: ArrayList<Any> = arrayListOf(),
    @SerializedName("banner")
    var banner: Banner? = Banner(),
    @SerializedName("announcement_list")
    var announcement: ArrayList<AnnouncementModel> = arrayListOf(),
    @SerializedName("market_jargon")
    var marketJargon: ArrayList<Any> = arrayListOf(),
    @SerializedName("most_gainer")
    var mostGainer: ArrayList<Any> = arrayListOf(),
    @SerializedName("most_losers")
    var mostLosers: ArrayList<Any> = arrayListOf(),
    @SerializedName("top_24h")
    var top24h: ArrayList<Any> = arrayListOf(),
    @SerializedName("new_coin")
    var newCoin: ArrayList<app.pair.Pair2> = arrayListOf(),
    @SerializedName("total_asset")
    var totalAsset: String? = null
) : Serializable
