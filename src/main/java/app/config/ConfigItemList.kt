package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A general config list (help links, zendesk links), cached as it came from the server. */
data class ConfigItemList(
    @SerializedName("items")
    val items: ArrayList<ConfigEntry>? = null
) : Serializable {
    fun items(): ArrayList<ConfigEntry>? = items
}

/** The help link config that GeneralUseCase caches is this same list. */
typealias HelpLinkResponse = ConfigItemList
