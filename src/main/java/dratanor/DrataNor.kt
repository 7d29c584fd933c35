/*
 * Gson model for a paged response: a history list plus its paging metadata.
 */
package dratanor

import com.google.gson.annotations.SerializedName

data class DrataNor(
    @SerializedName("history")
    val history: List<History>?,
    @SerializedName("meta")
    val meta: Meta?
)
