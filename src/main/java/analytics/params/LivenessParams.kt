/*
 * Maps a liveness check to analytics keys for its type and its liveness, transaction and event
 * IDs. Each value is copied unchanged.
 */
package analytics.params

import java.util.HashMap

class LivenessParams(
    var type: String,
    var livenessID: String,
    var transactionID: String,
    var eventID: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_liveness_detection_type"] = if (type == null) "" else type!!
        params["ma_liveness_liveness_id"] = livenessID
        params["ma_liveness_transaction_id"] = transactionID
        params["ma_liveness_event_id"] = eventID
        return params
    }
}
