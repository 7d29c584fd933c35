package analytics

import analytics.params.BaseParams
import java.util.HashMap

/** The "ma_login_insert_pin" event: where the PIN was asked for, and the attempt it counts. */
class LoginPinParams(
    var category: String,
    var action: String,
    var label: String,
    var value: Int
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_category"] = category
        params["ma_action"] = action
        params["ma_label"] = label
        params["ma_value"] = value
        return params
    }
}
