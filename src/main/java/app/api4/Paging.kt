package app.api4

import java.io.Serializable
import jc.b_2

/**
 * Every field is a nullable Int, so a missing value differs from zero.
 */
class Paging : Serializable {
    @b_2("page")
    var page: Int? = null

    @b_2("per_page")
    var perPage: Int? = null

    @b_2("total_page")
    var totalPage: Int? = null

    @b_2("total")
    var total: Int? = null
}
