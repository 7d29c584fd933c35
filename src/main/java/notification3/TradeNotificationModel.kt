/*
 * Adds public status and redirect fields and a private reference id to the shared NotificationBase
 * fields.
 */
package notification3

import jc.SerializedName

data class TradeNotificationModel(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("redirect")
    val redirect: String? = null,

    @SerializedName("reference_id")
    private val referenceId: String? = null,
) : NotificationBase()
