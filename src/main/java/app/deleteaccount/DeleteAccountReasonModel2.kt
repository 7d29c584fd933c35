/*
 * Gson model for one account-deletion reason, mapping JSON value and key; both may be null.
 */
package app.deleteaccount

import com.google.gson.annotations.SerializedName

data class DeleteAccountReasonModel(

    @field:SerializedName("value")
    var value: String? = null,

    @field:SerializedName("key")
    var key: String? = null
)
