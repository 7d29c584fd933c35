package app.search

import com.google.gson.annotations.SerializedName

/**
 * The annotation carries the key "value". The list defaults to an empty mutable list.
 */
data class SearchModel(
    @SerializedName("value")
    var value: ArrayList<String> = arrayListOf()
) {
    /** [value] under the names the lite and pro search screens read the history by. */
    val keywords: ArrayList<String> get() = value

    val history: ArrayList<String> get() = value
}
