/*
 * Gson model for paging metadata: current page, first item index, last page, link, page size and
 * total pages; every field may be null.
 */
package app.portfolio.model

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("from") val from: Int?,
    @SerializedName("last_page") val lastPage: Int?,
    @SerializedName("link") val link: String?,
    @SerializedName("per_page") val perPage: Int?,
    @SerializedName("total_page") val totalPage: Int?
)
