/*
 * Builds a fresh two-entry map of change type and reason, leaving the inherited params map
 * untouched; a null changeType stays a null value.
 */
package analytics.params

import java.util.HashMap

class ChangeDataParam(
    var changeType: String?,
    var reason: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "ma_change_data_type" to changeType,
            "ma_change_data_reason" to reason,
        )
    }
}
