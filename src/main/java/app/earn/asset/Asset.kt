/*
 * Data model for one earn asset, filled by Gson from JSON using the snake_case keys in each
 * @SerializedName. Every field is nullable, so callers must handle any key the response leaves
 * out.
 */
package app.earn.asset

import com.google.gson.annotations.SerializedName

/**
 * Amounts, rates and periods (apy, lastPrice, minimumStaking, userBalance, bonding days) are kept
 * as raw strings, so any arithmetic needs parsing first. Only decimalPrecission is an Int. The key
 * spelling "decimal_precission" must match the JSON exactly, or Gson leaves the field null.
 */
data class Asset(
    @SerializedName("apy")
    val apy: String?,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("bonding_period_days")
    val bondingPeriodDays: String?,
    @SerializedName("decimal_precission")
    val decimalPrecission: Int?,
    @SerializedName("is_maintenance")
    val isMaintenance: Boolean?,
    @SerializedName("is_publish")
    val isPublish: Boolean?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("last_price")
    val lastPrice: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("minimum_staking")
    val minimumStaking: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("unbonding_period_days")
    val unbondingPeriodDays: String?,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("user_balance")
    val userBalance: String?,
    @SerializedName("market")
    val market: List<Market>?,
    @SerializedName("confirmation_text")
    val confirmationText: String?,
    @SerializedName("priority")
    val priority: String?,
)
