package dratanor

import jc.b_2

/**
 * All paging fields are nullable, so callers must not assume a last page.
 */
data class Meta(
    @b_2("current_page")
    val currentPage: Int?,
    @b_2("from")
    val from: Int?,
    @b_2("last_page")
    val lastPage: Int?,
    @b_2("link")
    val link: String?,
    @b_2("per_page")
    val perPage: Int?,
    @b_2("total_page")
    val totalPage: Int?
)
