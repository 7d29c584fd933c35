package app.notificationfilter

import java.io.Serializable
import jc.b_2

/**
 * Serialized names differ from the property names. All fields are nullable, and isEnable stays
 * mutable.
 */
data class NotificationFilterModel constructor(
        @b_2("id")
        private val id: Long?,
        @b_2("type_mobile")
        val typeMobile: String?,
        @b_2("is_enable")
        var isEnable: Boolean?
) : Serializable
