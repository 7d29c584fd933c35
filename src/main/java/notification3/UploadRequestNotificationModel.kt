/*
 * Adds public status, redirect and reference id fields to the shared NotificationBase notification
 * fields.
 */
package notification3

import jc.SerializedName

data class UploadRequestNotificationModel(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("redirect")
    val redirect: String? = null,

    @SerializedName("reference_id")
    val referenceId: String? = null,
) : NotificationBase()
