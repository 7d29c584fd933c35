/*
 * Extends NotificationBase with a single status field for quick buy notifications.
 */
package notification3

import jc.SerializedName

data class QuickBuyNotificationModel(
    @SerializedName("status")
    val status: String? = null
) : NotificationBase()
