/*
 * Describes one point of a performance series as strings: a timestamp, IDR and coin deposit and
 * withdrawal amounts, nab, a profit-and-loss percentage and a change. Every constructor parameter
 * defaults to "0", so Kotlin also emits a no-argument JVM constructor. Gson can start from those
 * defaults, which leaves "0" in any field whose key is absent. Only timestamp and nab may hold
 * null.
 */
package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetPerformanceDetail(
    @field:SerializedName("timestamp") val timestamp: String? = "0",
    @field:SerializedName("depo_idr") val depositIdr: String = "0",
    @field:SerializedName("wd_idr") val withdrawIdr: String = "0",
    @field:SerializedName("depo_coin") val depositCoin: String = "0",
    @field:SerializedName("wd_coin") val withdrawCoin: String = "0",
    @field:SerializedName("nab") val nab: String? = "0",
    @field:SerializedName("pnl_percent") val pnlPercent: String = "0",
    @field:SerializedName("change") val change: String = "0"
) : Serializable {
    /**
     * Each accessor below repeats a property getter. JvmName gives it a separate JVM name, such as
     * getChangeOf, because the change property already owns getChange.
     */
    @JvmName("getChangeOf")
    fun getChange(): String {
        return change
    }

    @JvmName("getDepositCoinOf")
    fun getDepositCoin(): String {
        return depositCoin
    }

    @JvmName("getDepositIdrOf")
    fun getDepositIdr(): String {
        return depositIdr
    }

    @JvmName("getNabOf")
    fun getNab(): String? {
        return nab
    }

    @JvmName("getPnlPercentOf")
    fun getPnlPercent(): String {
        return pnlPercent
    }

    @JvmName("getTimestampOf")
    fun getTimestamp(): String? {
        return timestamp
    }

    @JvmName("getWithdrawCoinOf")
    fun getWithdrawCoin(): String {
        return withdrawCoin
    }

    @JvmName("getWithdrawIdrOf")
    fun getWithdrawIdr(): String {
        return withdrawIdr
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AssetPerformanceDetail) return false

        // The != comparison on these strings is null-safe, so two details whose timestamps are
        // both null compare equal.
        if (timestamp != o.timestamp) return false
        if (depositIdr != o.depositIdr) return false
        if (withdrawIdr != o.withdrawIdr) return false
        if (depositCoin != o.depositCoin) return false
        if (withdrawCoin != o.withdrawCoin) return false
        if (nab != o.nab) return false
        if (pnlPercent != o.pnlPercent) return false
        if (change != o.change) return false
        return true
    }

    override fun hashCode(): Int {
        // timestamp may be null. Kotlin's nullable hashCode extension returns 0 for null, so a
        // null timestamp starts result at 0 instead of throwing. nab below behaves the same way.
        var result = timestamp.hashCode()
        result = 31 * result + depositIdr.hashCode()
        result = 31 * result + withdrawIdr.hashCode()
        result = 31 * result + depositCoin.hashCode()
        result = 31 * result + withdrawCoin.hashCode()
        result = 31 * result + nab.hashCode()
        result = 31 * result + pnlPercent.hashCode()
        result = 31 * result + change.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssetPerformanceDetail(timestamp=$timestamp, depositIdr=$depositIdr, withdrawIdr=$withdrawIdr, depositCoin=$depositCoin, withdrawCoin=$withdrawCoin, nab=$nab, pnlPercent=$pnlPercent, change=$change)"
    }
}
