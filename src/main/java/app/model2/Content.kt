/*
 * Title and body text pair, both nullable, read from JSON keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Content(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("body")
    val body: String? = null
)
