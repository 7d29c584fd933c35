/*
 * Adds read-only url and thumbnail fields, both initialized to null, and has no constructor
 * parameters.
 */
package notification3

import jc.SerializedName

class UrlNotificationModel : NotificationBase() {
    @SerializedName("url")
    val url: String? = null

    @SerializedName("thumbnail")
    val thumbnail: String? = null
}
