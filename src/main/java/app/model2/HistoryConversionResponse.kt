/*
 * One page of conversion history: page number and page count arrive as strings, beside that page's
 * HistoryConversionItem list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HistoryConversionResponse(

    @SerializedName("page")
    val page: String? = null,

    @SerializedName("total_page")
    val totalPage: String? = null,

    @SerializedName("conversions")
    val conversions: List<HistoryConversionItem>? = null
)
