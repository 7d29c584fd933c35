package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A general config list (help links, zendesk links), cached as it came from the server. */
data class ConfigItemList(
    @SerializedName("items")
    val items: ArrayList<ConfigEntry>? = null
) : Serializable {
    fun items(): ArrayList<ConfigEntry>? = items

    /** [items] under the name the verification screen reads the help links by. */
    val entries: ArrayList<ConfigEntry>?
        get() = items

    /** [items] under the names the DCA sheet and the deposit contact button read them by. */
    val links: ArrayList<ConfigEntry>?
        get() = items

    val configList: ArrayList<ConfigEntry>?
        get() = items
}

/** The help link config that GeneralUseCase caches is this same list. */
typealias HelpLinkResponse = ConfigItemList
