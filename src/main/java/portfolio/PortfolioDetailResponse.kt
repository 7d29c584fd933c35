/*
 * Gson-mapped portfolio detail response holding a maintenance flag and two nullable lists of
 * PortfolioDetailItem, for portfolio and unstaking details.
 */
package portfolio

import com.google.gson.annotations.SerializedName

data class PortfolioDetailResponse(
    @SerializedName("is_maintenance")
    var isMaintenance: Boolean? = null,

    @SerializedName("portfolio_detail")
    var portfolioDetail: List<PortfolioDetailItem>? = null,

    @SerializedName("unstaking_detail")
    var unstakingDetail: List<PortfolioDetailItem>? = null,
) {
    override fun toString(): String =
        "DetailPortofolio(isMaintenance=$isMaintenance, portfolioDetail=$portfolioDetail, unstakingDetail=$unstakingDetail)"
}
