/*
 * Gson-mapped row describing one coin's holding and its change. Amounts and percentages are kept
 * as nullable strings, so callers must parse them before doing any arithmetic.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class PortfolioDcaModel(
    @SerializedName("coin_image")
    val coinImg: String? = null,
    @SerializedName("coin_name")
    val coinName: String? = null,
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("percentage_change")
    val percentageChange: String? = null,
    @SerializedName("change_amount")
    val changeAmount: String? = null,
)
