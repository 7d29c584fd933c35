/*
 * Records a staking request's amount and asset under plain keys in the inherited params map; both
 * default to empty strings, and the data class compares instances by these two fields.
 */
package analytics.params

import java.util.HashMap

data class StakeRequestParam(
    var amount: String = "",
    var asset: String = ""
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["amount"] = amount
        params["asset"] = asset
        return params
    }

    override fun toString(): String = "AFParamStakeRequest(amount=$amount, asset=$asset)"
}
