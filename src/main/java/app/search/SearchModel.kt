package app.search

import jc.b_2

/**
 * The annotation carries the key "value". The list defaults to an empty mutable list.
 */
data class SearchModel(
    @b_2("value")
    var value: ArrayList<String> = arrayListOf()
) {
    /** [value] under the names the lite and pro search screens read the history by. */
    val keywords: ArrayList<String> get() = value

    val history: ArrayList<String> get() = value
}
