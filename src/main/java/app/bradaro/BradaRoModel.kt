/*
 * One price alarm entry as Gson reads it from JSON. Every server field, including target_price and
 * price_round, is a nullable String, so callers parse any numbers themselves. isSelected is the
 * only var and defaults to false.
 */
package app.bradaro

import com.google.gson.annotations.SerializedName

data class BradaRoModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("pair")
    val pair: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("target_price")
    val targetPrice: String? = null,
    @SerializedName("base_currency")
    val baseCurrency: String? = null,
    @SerializedName("price_round")
    val priceRound: String? = null,
    @SerializedName("direction")
    val direction: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
)
