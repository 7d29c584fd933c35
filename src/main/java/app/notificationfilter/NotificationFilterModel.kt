/*
 * Gson maps the JSON keys id, type_mobile and is_enable onto this Serializable model. Only
 * isEnable can change after construction, and id stays private.
 */
package app.notificationfilter

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class NotificationFilterModel constructor(
        @SerializedName("id")
        private val id: Long?,
        @SerializedName("type_mobile")
        val typeMobile: String?,
        @SerializedName("is_enable")
        var isEnable: Boolean?
) : Serializable
