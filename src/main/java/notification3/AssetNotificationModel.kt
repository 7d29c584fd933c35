/*
 * Holds an asset notification's transaction, redirect, reference id and unit fields, added to the
 * shared NotificationBase fields.
 */
package notification3

import jc.SerializedName

data class AssetNotificationModel(
    @SerializedName("tx")
    val tx: String? = null,

    @SerializedName("redirect")
    val redirect: String? = null,

    @SerializedName("reference_id")
    val referenceId: String? = null,

    @SerializedName("unit")
    val unit: String? = null
) : NotificationBase()
