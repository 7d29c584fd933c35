/*
 * Records a staking failure reason under the generic "reason" key of the inherited params map;
 * toString gives a fixed label.
 */
package analytics.params

import java.util.HashMap

data class StakeFailParam(
    var reason: String = ""
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["reason"] = reason
        return params
    }

    override fun toString(): String = "AFParamStakeFail(reason=$reason)"
}
