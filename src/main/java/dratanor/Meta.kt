/*
 * Gson model for the paging metadata in the response's meta object. Every field is nullable, so a
 * missing key reads as null rather than as a default.
 */
package dratanor

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("from")
    val from: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("per_page")
    val perPage: Int?,
    @SerializedName("total_page")
    val totalPage: Int?
)
