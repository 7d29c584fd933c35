/*
 * One page of news items, with total defaulting to 0.
 */
package news

import com.google.gson.annotations.SerializedName

data class NewsResponse(
    @SerializedName("list")
    val list: List<NewsData>? = null,
    @SerializedName("total")
    val total: Int = 0,
)
