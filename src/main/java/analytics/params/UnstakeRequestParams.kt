/*
 * Maps an unstake request to plain amount and asset keys with no prefix. Both default to empty and
 * are put on every call.
 */
package analytics.params

import java.util.HashMap

data class UnstakeRequestParams(
    var amount: String = "",
    var asset: String = ""
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["amount"] = amount
        params["asset"] = asset
        return params
    }

    override fun toString(): String = "AFParamUnstakeRequest(amount=$amount, asset=$asset)"
}
