/*
 * Adds redirect and action id fields to the shared NotificationBase notification fields.
 */
package notification3

import jc.SerializedName

data class DcaNotificationModel(
    @SerializedName("redirect")
    val redirect: String? = null,

    @SerializedName("action_id")
    val actionId: String? = null
) : NotificationBase()
