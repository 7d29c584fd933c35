/*
 * Maps a withdrawal's method, amount and new-account flag to analytics keys, sending the flag as
 * text. Equality and hashing are written out by hand so that the flag counts.
 */
package analytics.params

import java.util.HashMap

data class WithdrawIdrParams(
    var method: String,
    var amount: String
) : BaseParams() {

    /**
     * This sits outside the constructor, so it must be set after construction. copy resets it to
     * true.
     */
    var isNewAccount: Boolean = true

    override fun toMap(): HashMap<String, Any?> {
        params["ma_wd_idr_isNewWDAccount"] = isNewAccount.toString()
        params["ma_wd_idr_method"] = method
        params["ma_wd_idr_amount"] = amount
        return params
    }

    // isNewAccount takes part in equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawIdrParams) return false
        return isNewAccount == other.isNewAccount && method == other.method && amount == other.amount
    }

    override fun hashCode(): Int {
        // Folds the flag, method and amount together with factor 31. A true flag starts at 31;
        // method is then added and multiplied by 31, and amount is added last. Objects that are
        // equal on all three fields get the same hash.
        var result = (if (isNewAccount) 1 else 0) * 31
        result = (result + method.hashCode()) * 31
        return result + amount.hashCode()
    }

    override fun toString(): String = "AFParamWDIDR(isNewAccount=$isNewAccount, method=$method, amount=$amount)"
}
