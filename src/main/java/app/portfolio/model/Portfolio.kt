/*
 * Gson model for one staked holding: coin name, amount, yield, unit, bond and earn dates,
 * cumulative reward, decimal precision, logo, stake id, status and owner. Every field is nullable,
 * and amounts and rates stay as strings.
 */
package app.portfolio.model

import com.google.gson.annotations.SerializedName

data class Portfolio(
    @SerializedName("coin_name") val coinName: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("apy") val apy: String?,
    @SerializedName("unit") val unit: String?,
    @SerializedName("bond_date") val bondDate: String?,
    @SerializedName("cumulative_reward") val cumulativeReward: String?,
    @SerializedName("decimal_precission") val decimalPrecission: Int?,
    @SerializedName("earn_date") val earnDate: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("stake_id") val stakeId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("user_id") val userId: String?
)
