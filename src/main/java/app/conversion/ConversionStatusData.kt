package app.conversion

import jc.b_2

/**
 * Page values are strings; conversions is mutable and may be null.
 */
data class ConversionStatusData(
    @b_2("page") val page: String? = null,
    @b_2("total_page") val totalPage: String? = null,
    @b_2("conversions") val conversions: MutableList<ConversionStatusResponse>? = null
)
