/*
 * Gson model for the deletion screen's text and reason list; the list and each entry may be null.
 */
package app.deleteaccount

import com.google.gson.annotations.SerializedName

data class DeleteAccountTextResponse(

    @field:SerializedName("text")
    val text: String? = null,

    @field:SerializedName("reason")
    val reason: List<DeleteAccountReasonModel?>? = null
)
