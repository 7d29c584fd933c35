package portfolio

import java.io.Serializable
import jc.b_2

/**
 * Serializable, so items can be stored in a Bundle; all values are nullable strings.
 */
data class PortfolioDetailItem(
    @b_2("desc")
    var desc: String? = null,

    @b_2("title")
    var title: String? = null,

    @b_2("value")
    var value: String? = null,

    @b_2("view_type")
    var viewType: String? = null,
): Serializable {
    override fun toString(): String =
        "PortfolioDetail(desc=$desc, title=$title, value=$value, viewType=$viewType)"
}
