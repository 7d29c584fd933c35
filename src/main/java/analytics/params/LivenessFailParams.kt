/*
 * Maps a failed liveness check to analytics keys. It sends the failure reason plus the same type
 * and ID keys that the success event sends.
 */
package analytics.params

import java.util.HashMap

class LivenessFailParams(
    var reason: String,
    var type: String,
    var livenessID: String,
    var transactionID: String,
    var eventID: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_liveness_detection_fail_reason"] = reason
        params["ma_liveness_detection_type"] = if (type == null) "" else type!!
        params["ma_liveness_liveness_id"] = livenessID
        params["ma_liveness_transaction_id"] = transactionID
        params["ma_liveness_event_id"] = eventID
        return params
    }
}
