package portfolio

import jc.b_2

/**
 * Every field is nullable, so callers must handle a missing maintenance flag or missing lists.
 */
data class PortfolioDetailResponse(
    @b_2("is_maintenance")
    var isMaintenance: Boolean? = null,

    @b_2("portfolio_detail")
    var portfolioDetail: List<PortfolioDetailItem>? = null,

    @b_2("unstaking_detail")
    var unstakingDetail: List<PortfolioDetailItem>? = null,
) {
    override fun toString(): String =
        "DetailPortofolio(isMaintenance=$isMaintenance, portfolioDetail=$portfolioDetail, unstakingDetail=$unstakingDetail)"
}
