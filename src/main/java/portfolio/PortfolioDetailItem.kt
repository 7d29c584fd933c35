/*
 * Gson-mapped portfolio detail row holding desc, title, value and view_type, all nullable and
 * mutable. It is Serializable, and its toString is labelled PortfolioDetail.
 */
package portfolio

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PortfolioDetailItem(
    @SerializedName("desc")
    var desc: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("view_type")
    var viewType: String? = null,
): Serializable {
    override fun toString(): String =
        "PortfolioDetail(desc=$desc, title=$title, value=$value, viewType=$viewType)"
}
