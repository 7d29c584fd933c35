/*
 * Adds only a redirect field to the shared NotificationBase notification fields.
 */
package notification3

import jc.SerializedName

data class BradaRoNotificationModel(
    @SerializedName("redirect")
    val redirect: String? = null
) : NotificationBase()
