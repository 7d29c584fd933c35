/*
 * Holds one unstake record that Gson parses from snake_case JSON keys, with value-based equals,
 * hashCode and toString over all eight fields in the same order.
 */
package unstake

import com.google.gson.annotations.SerializedName

/**
 * Only amount is public; Gson fills the private fields through reflection.
 */
class Unstake {
    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("cumulative_reward")
    private var cumulativeReward: String? = null

    @SerializedName("decimal_precission")
    private var decimalPrecission: Int? = null

    @SerializedName("est_finish_date")
    private var estFinishDate: Int? = null

    @SerializedName("stake_id")
    private var stakeId: String? = null

    @SerializedName("unbond_date")
    private var unbondDate: Int? = null

    @SerializedName("unbonding_periods")
    private var unbondingPeriods: String? = null

    @SerializedName("unit")
    private var unit: String? = null

    /**
     * A public var amount already compiles to a JVM getAmount(), so this function is renamed
     * readAmount to avoid a signature clash.
     */
    @JvmName("readAmount")
    fun getAmount(): String? {
        return this.amount
    }

    /**
     * Two instances are equal only when each of the eight fields matches, with null equal to null
     * and the Int fields compared by value.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is Unstake) {
            return false
        }
        if (this.amount != obj.amount) {
            return false
        }
        if (this.cumulativeReward != obj.cumulativeReward) {
            return false
        }
        if (this.decimalPrecission != obj.decimalPrecission) {
            return false
        }
        if (this.estFinishDate != obj.estFinishDate) {
            return false
        }
        if (this.stakeId != obj.stakeId) {
            return false
        }
        if (this.unbondDate != obj.unbondDate) {
            return false
        }
        if (this.unbondingPeriods != obj.unbondingPeriods) {
            return false
        }
        if (this.unit != obj.unit) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in declaration order as h * 31 + fieldHash, using 0 for null, over the same
     * fields equals compares; Int overflow wraps. If every field is null the result is 0, and if
     * only unit is set it is unit.hashCode().
     */
    override fun hashCode(): Int {
        var intValue: Int
        val hashCode = (this.amount?.hashCode() ?: 0) * 31
        val hashCode2 = this.cumulativeReward?.hashCode() ?: 0
        var intValue2 = (hashCode2 + hashCode) * 31
        val num = this.decimalPrecission
        if (num != null) {
            intValue = num.hashCode()
        } else {
            intValue = 0
        }
        return ((((((intValue2 + intValue) * 31 + (this.estFinishDate?.hashCode() ?: 0)) * 31 + (this.stakeId?.hashCode() ?: 0)) * 31 + (this.unbondDate?.hashCode() ?: 0)) * 31 + (this.unbondingPeriods?.hashCode() ?: 0)) * 31) + (this.unit?.hashCode() ?: 0)
    }

    /**
     * Null fields print as "null".
     */
    override fun toString(): String {
        return "Unstake(amount=" + this.amount + ", cumulativeReward=" + this.cumulativeReward + ", decimalPrecission=" + this.decimalPrecission + ", estFinishDate=" + this.estFinishDate + ", stakeId=" + this.stakeId + ", unbondDate=" + this.unbondDate + ", unbondingPeriods=" + this.unbondingPeriods + ", unit=" + this.unit + ")"
    }
}
