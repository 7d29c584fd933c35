/*
 * Gson wrapper pairing paging Meta with a nullable list of Portfolio entries.
 */
package app.portfolio.model

import com.google.gson.annotations.SerializedName

data class Portofolio(
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("portfolios") val portfolios: List<Portfolio>?
)
