/*
 * One news item as Gson reads it; every field is nullable and defaults to null, and tags holds the
 * item's NewsTagData entries.
 */
package news

import com.google.gson.annotations.SerializedName

data class NewsData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("source_name")
    val sourceName: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("tags")
    val tags: List<NewsTagData>? = null,
)
