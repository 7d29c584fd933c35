/*
 * Gson request body carrying stake_id and page, with a toString labelled BodyDetailPortofolio.
 */
package portfolio

import com.google.gson.annotations.SerializedName

data class PortfolioBody(
    @SerializedName("stake_id")
    val stakeId: String? = null,

    @SerializedName("page")
    val page: String? = null,
) {
    override fun toString(): String = "BodyDetailPortofolio(stakeId=$stakeId, page=$page)"
}
