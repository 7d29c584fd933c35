package analytics

import analytics.params.BaseParams
import java.util.HashMap

/** The "ma_success_create_pin" event: the flow the new PIN was made in and how it ended. */
open class CreatePinSuccessParams(
    var source: String,
    var category: String,
    var action: String,
    var origin: String,
    var detail: String,
    var result: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_source"] = source
        params["ma_category"] = category
        params["ma_action"] = action
        params["ma_origin"] = origin
        params["ma_detail"] = detail
        params["ma_result"] = result
        return params
    }
}
