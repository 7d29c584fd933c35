/*
 * Wraps the list of notification entries; the list is null until assigned.
 */
package notification3

import java.io.Serializable
import jc.SerializedName

class NotificationResponse : Serializable {
    @SerializedName("notifications")
    var notifications: MutableList<NotificationItem>? = null
}
