/*
 * Adds status and reference id fields to the shared NotificationBase notification fields.
 */
package notification3

import jc.SerializedName

data class PalnConversionModel(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("reference_id")
    val referenceId: String? = null
) : NotificationBase()
