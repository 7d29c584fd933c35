/*
 * One page of conversion status records; the page numbers arrive as strings, and the mutable list
 * may be null.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class ConversionStatusData(
    @SerializedName("page") val page: String? = null,
    @SerializedName("total_page") val totalPage: String? = null,
    @SerializedName("conversions") val conversions: MutableList<ConversionStatusResponse>? = null
)
