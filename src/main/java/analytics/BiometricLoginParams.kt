/*
 * Holds the biometric login event's values. toMap() writes category, action, label and biometric
 * type under their ma_ keys into params and returns that same map, so a repeat call overwrites the
 * same four keys.
 */
package analytics

import analytics.params.BaseParams
import java.util.HashMap

/** The "ma_login_with_biometric" event, with the kind of biometric used. */
class BiometricLoginParams(
    var category: String,
    var action: String,
    var label: String,
    var biometricType: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_category"] = category
        params["ma_action"] = action
        params["ma_label"] = label
        params["ma_biometric_type"] = biometricType
        return params
    }
}
