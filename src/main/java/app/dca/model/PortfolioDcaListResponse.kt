/*
 * Gson-mapped list response with portfolio entries, an active-entry limit and article and FAQ
 * URLs. The list defaults to empty, but its type stays nullable, so a JSON null can still reach
 * it.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class PortfolioDcaListResponse(
    @SerializedName("portfolio_dca")
    val portfolioDca: List<PortfolioDcaModel>? = arrayListOf(),
    @SerializedName("maximum_active_dca")
    val maximumActiveDca: Int? = null,
    @SerializedName("url_article")
    val urlArticle: String? = null,
    @SerializedName("url_faq")
    val urlFaq: String? = null,
)
