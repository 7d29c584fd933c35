package analytics.params

import java.util.HashMap

// kind selects the key under which the value is sent
class ReasonParams(
    var reason: String = "Incorrect PIN. Please try again",
    var kind: Int
) : BaseParams() {

    /**
     * The no-argument form uses kind 0 and sends the default message under "reason".
     */
    constructor() : this("Incorrect PIN. Please try again", 0)

    override fun toMap(): HashMap<String, Any?> {
        when (kind) {
            0 -> {
                params["reason"] = reason
                return params
            }
            1 -> {
                params["ma_switch_app_mode"] = reason
                return params
            }
            2 -> {
                // Kind 2 returns a fresh map, so anything already in the shared params map is left
                // out.
                return hashMapOf<String, Any?>(
                    Pair("ma_unlock_account_reason", reason)
                )
            }
            3 -> {
                params["Reason"] = reason
                return params
            }
            else -> {
                params["amount"] = reason
                return params
            }
        }
    }
}
