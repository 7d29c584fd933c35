/*
 * Adds only a status field to the shared NotificationBase notification fields.
 */
package notification3

import jc.SerializedName

data class PalnKycNotificationModel(
    @SerializedName("status")
    val status: String? = null
) : NotificationBase()
