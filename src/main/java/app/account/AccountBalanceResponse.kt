/*
 * Holds an account balance payload read by Gson, mapping each snake_case JSON key to a nullable
 * string, and gives it value semantics for logging and comparison. A key missing from the JSON
 * leaves its property null. Amounts stay as text, so equality is textual: "1.0" and "1.00" are
 * different values.
 */
package app.account

import com.google.gson.annotations.SerializedName

class AccountBalanceResponse {

    @SerializedName("usd_balance")
    val usdBalance: String? = null

    @SerializedName("idr_balance")
    val idrBalance: String? = null

    @SerializedName("usd_available_balance")
    val usdAvailableBalance: String? = null

    @SerializedName("total_crypto_estimation_in_btc")
    val totalCryptoEstimationInBtc: String? = null

    @SerializedName("total_crypto_estimation_in_idr")
    val totalCryptoEstimationInIdr: String? = null

    @SerializedName("total_stock_estimation_in_usd")
    val totalStockEstimationInUsd: String? = null

    @SerializedName("total_stock_estimation_in_idr")
    val totalStockEstimationInIdr: String? = null

    /**
     * Labels in this text abbreviate some property names, such as totalCryptoEstInBTC, so log
     * output does not match the field names exactly.
     */
    override fun toString(): String {
        return "AccountBalanceResponse(usdBalance=$usdBalance, idrBalance=$idrBalance, usdAvailableBalance=$usdAvailableBalance, totalCryptoEstInBTC=$totalCryptoEstimationInBtc, totalCryptoEstInIDR=$totalCryptoEstimationInIdr, totalStockEstInUSD=$totalStockEstimationInUsd, totalStockEstInIDR=$totalStockEstimationInIdr)"
    }

    /**
     * Compares all seven properties in declaration order and returns at the first mismatch; two
     * nulls count as equal. A field added to the class must be added here and in hashCode, so that
     * equal objects keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountBalanceResponse -> return false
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
     * Folds the fields left to right as result = 31 * result + fieldHash, with null contributing
     * 0, and overflow wraps silently. Example: with only totalStockEstimationInIdr = "1" set,
     * every step stays 0 until the last, which gives 49, the hash of "1".
     */
    override fun hashCode(): Int {
        var result = usdBalance?.hashCode() ?: 0
        result = (31 * result) + (idrBalance?.hashCode() ?: 0)
        result = (31 * result) + (usdAvailableBalance?.hashCode() ?: 0)
        result = (31 * result) + (totalCryptoEstimationInBtc?.hashCode() ?: 0)
        result = (31 * result) + (totalCryptoEstimationInIdr?.hashCode() ?: 0)
        result = (31 * result) + (totalStockEstimationInUsd?.hashCode() ?: 0)
        result = (31 * result) + (totalStockEstimationInIdr?.hashCode() ?: 0)
        return result
    }
}
