/*
 * Extends NotificationBase with a single status field and no other data.
 */
package notification3

import jc.SerializedName

data class SlipperyNotificationModel(
    @SerializedName("status")
    val status: String? = null
) : NotificationBase()
