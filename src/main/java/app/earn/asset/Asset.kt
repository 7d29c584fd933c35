package app.earn.asset

import jc.b_2

/**
 * Every field is nullable, so callers must handle any value being absent. Amounts, prices and
 * periods are strings; decimalPrecission is the only Int.
 */
data class Asset(
    @b_2("apy")
    val apy: String?,
    @b_2("asset")
    val asset: String?,
    @b_2("bonding_period_days")
    val bondingPeriodDays: String?,
    @b_2("decimal_precission")
    val decimalPrecission: Int?,
    @b_2("is_maintenance")
    val isMaintenance: Boolean?,
    @b_2("is_publish")
    val isPublish: Boolean?,
    @b_2("label")
    val label: String?,
    @b_2("last_price")
    val lastPrice: String?,
    @b_2("logo")
    val logo: String?,
    @b_2("minimum_staking")
    val minimumStaking: String?,
    @b_2("name")
    val name: String?,
    @b_2("unbonding_period_days")
    val unbondingPeriodDays: String?,
    @b_2("unit")
    val unit: String?,
    @b_2("user_balance")
    val userBalance: String?,
    @b_2("market")
    val market: List<Market>?,
    @b_2("confirmation_text")
    val confirmationText: String?,
    @b_2("priority")
    val priority: String?,
)
