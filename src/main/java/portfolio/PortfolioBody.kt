package portfolio

import jc.b_2

/**
 * Request body with both fields optional; unset values stay null.
 */
data class PortfolioBody(
    @b_2("stake_id")
    val stakeId: String? = null,

    @b_2("page")
    val page: String? = null,
) {
    /**
     * Prints under the BodyDetailPortofolio name rather than the class name.
     */
    override fun toString(): String = "BodyDetailPortofolio(stakeId=$stakeId, page=$page)"
}
