/*
 * Maps the authenticator-enable flag, which is already text, to a single analytics key. toString
 * uses its own label.
 */
package analytics.params

import java.util.HashMap

data class GAuthEnableParams(
    val isEnable: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_user_enable_authenticator"] = isEnable
        return params
    }

    override fun toString(): String = "AFParamUserEnableGAuth(isEnable=$isEnable)"
}
