package app.model2

import jc.b_2

/**
 * Page and totalPage are strings, so numeric paging comparisons need parsing first.
 */
data class HistoryConversionResponse(

    @b_2("page")
    val page: String? = null,

    @b_2("total_page")
    val totalPage: String? = null,

    @b_2("conversions")
    val conversions: List<HistoryConversionItem>? = null
)
