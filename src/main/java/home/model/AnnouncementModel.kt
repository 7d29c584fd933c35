/*
 * Maps one announcement from JSON, with a Gson name for each field. Every field is nullable and
 * defaults to null, so absent keys leave it null.
 */
package home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnnouncementModel(
    @SerializedName("announcement_text")
    var text: String? = null,
    @SerializedName("announcement_text_id")
    var textId: String? = null,
    @SerializedName("announcement_text_en")
    var textEn: String? = null,
    @SerializedName("announcement_url")
    var url: String? = null
) : Serializable
