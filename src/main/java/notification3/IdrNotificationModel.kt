/*
 * Adds status, redirect and action id, plus private tx and reference id fields, to
 * NotificationBase.
 */
package notification3

import jc.SerializedName

data class IdrNotificationModel(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("redirect")
    val redirect: String? = null,

    @SerializedName("action_id")
    val actionId: String? = null,

    @SerializedName("tx")
    private val tx: String? = null,

    @SerializedName("reference_id")
    private val referenceId: String? = null,

    val unit: String = "IDR"
) : NotificationBase()
