/*
 * Paging metadata read from the shown JSON keys; every value stays null when its key is absent.
 */
package app.api4

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class Paging : Serializable {
    @SerializedName("page")
    var page: Int? = null

    @SerializedName("per_page")
    var perPage: Int? = null

    @SerializedName("total_page")
    var totalPage: Int? = null

    @SerializedName("total")
    var total: Int? = null
}
