/*
 * Models the account info payload Gson builds from JSON: a KYC status, a list of held stock
 * assets, and balance and estimation strings, including frozen, withdrawable and unsettled USD
 * amounts. Nested objects compare and hash through KycInfo and StockAssets, so equality runs
 * through the whole tree. Every amount is text and is compared character by character.
 */
package app.account

import com.google.gson.annotations.SerializedName

class AccountInfoResponse {
    /**
     * Nested object that stays null when the key is absent or explicitly null.
     */
    @SerializedName("kyc")
    val kyc: KycInfo? = null

    /**
     * Defaults to an empty list when the key is absent; an explicit JSON null is kept as null.
     */
    @SerializedName("assets")
    val assets: List<StockAssets>? = ArrayList()

    @SerializedName("usd_frozen")
    val usdFrozen: String? = null

    @SerializedName("usd_balance")
    val usdBalance: String? = null

    @SerializedName("idr_balance")
    val idrBalance: String? = null

    @SerializedName("usd_available_balance")
    val usdAvailableBalance: String? = null

    @SerializedName("usd_withdrawable")
    val usdWithdrawable: String? = null

    @SerializedName("usd_unsettled_balance")
    val usdUnsettledBalance: String? = null

    @SerializedName("total_crypto_estimation_in_btc")
    val totalCryptoEstimationInBtc: String? = null

    @SerializedName("total_crypto_estimation_in_idr")
    val totalCryptoEstimationInIdr: String? = null

    @SerializedName("total_stock_estimation_in_usd")
    val totalStockEstimationInUsd: String? = null

    @SerializedName("total_stock_estimation_in_idr")
    val totalStockEstimationInIdr: String? = null

    /**
     * Prints kyc and each asset through their own toString, so a long asset list makes this string
     * long.
     */
    override fun toString(): String {
        return "AccountInfoResponse(kyc=$kyc, assets=$assets, usdFrozen=$usdFrozen, usdBalance=$usdBalance, idrBalance=$idrBalance, usdAvailableBalance=$usdAvailableBalance, usdWithdrawable=$usdWithdrawable, usdUnsettledBalance=$usdUnsettledBalance, totalCryptoEstInBTC=$totalCryptoEstimationInBtc, totalCryptoEstInIDR=$totalCryptoEstimationInIdr, totalStockEstInUSD=$totalStockEstimationInUsd, totalStockEstInIDR=$totalStockEstimationInIdr)"
    }

    /**
     * Checks every property in declaration order and stops at the first mismatch. assets compares
     * as a List: same size and pairwise-equal StockAssets in the same order, so a reordered list
     * is unequal. An absent assets key (empty list) is not equal to an explicit null.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountInfoResponse -> return false
        }

        if (kyc != other.kyc) {
            return false
        }

        if (assets != other.assets) {
            return false
        }

        if (usdFrozen != other.usdFrozen) {
            return false
        }

        if (usdBalance != other.usdBalance) {
            return false
        }

        if (idrBalance != other.idrBalance) {
            return false
        }

        if (usdAvailableBalance != other.usdAvailableBalance) {
            return false
        }

        if (usdWithdrawable != other.usdWithdrawable) {
            return false
        }

        if (usdUnsettledBalance != other.usdUnsettledBalance) {
            return false
        }

        if (totalCryptoEstimationInBtc != other.totalCryptoEstimationInBtc) {
            return false
        }

        if (totalCryptoEstimationInIdr != other.totalCryptoEstimationInIdr) {
            return false
        }

        if (totalStockEstimationInUsd != other.totalStockEstimationInUsd) {
            return false
        }

        if (totalStockEstimationInIdr != other.totalStockEstimationInIdr) {
            return false
        }

        return true
    }

    /**
     * Uses the same 31-multiplier fold and field order as equals. assets contributes the List hash
     * built from each StockAssets hash; an empty list contributes 1, not 0, so it hashes
     * differently from a null list.
     */
    override fun hashCode(): Int {
        var result = kyc?.hashCode() ?: 0
        result = (31 * result) + (assets?.hashCode() ?: 0)
        result = (31 * result) + (usdFrozen?.hashCode() ?: 0)
        result = (31 * result) + (usdBalance?.hashCode() ?: 0)
        result = (31 * result) + (idrBalance?.hashCode() ?: 0)
        result = (31 * result) + (usdAvailableBalance?.hashCode() ?: 0)
        result = (31 * result) + (usdWithdrawable?.hashCode() ?: 0)
        result = (31 * result) + (usdUnsettledBalance?.hashCode() ?: 0)
        result = (31 * result) + (totalCryptoEstimationInBtc?.hashCode() ?: 0)
        result = (31 * result) + (totalCryptoEstimationInIdr?.hashCode() ?: 0)
        result = (31 * result) + (totalStockEstimationInUsd?.hashCode() ?: 0)
        result = (31 * result) + (totalStockEstimationInIdr?.hashCode() ?: 0)
        return result
    }
}
