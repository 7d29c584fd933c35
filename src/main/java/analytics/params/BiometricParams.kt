/*
 * Builds the biometric-setting event and sends the enable flag as the text "true" or "false".
 */
package analytics.params

import java.util.HashMap

class BiometricParams(
    var enableBiometric: Boolean
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_user_enable_biometric"] = enableBiometric.toString()
        return params
    }
}
