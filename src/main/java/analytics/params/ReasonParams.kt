/*
 * Sends one text value under a key chosen by kind: 0 gives reason, 1 gives the app-mode switch, 2
 * gives the unlock reason, 3 gives a capitalized Reason, and any other value gives amount.
 */
package analytics.params

import java.util.HashMap

// kind selects the key under which the value is sent
class ReasonParams(
    reason: String = "Incorrect PIN. Please try again",
    kind: Int = 0,
    reason_description: String? = null,
    parameter_type: Int? = null,
    page: Int? = null,
) : BaseParams() {
    /** The reason and the kind; callers also name them reason_description, parameter_type or page. */
    var reason: String = reason_description ?: reason
    /**
     * parameter_type takes precedence over page, which takes precedence over kind. For example,
     * ReasonParams(kind = 1, page = 3) ends with kind 3.
     */
    var kind: Int = parameter_type ?: page ?: kind

    /**
     * With no arguments, kind is 0, so the default text goes under the reason key.
     */
    constructor() : this("Incorrect PIN. Please try again", 0)

    constructor(reason: String, kind: Int) : this(reason, kind, null)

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
            // Kind 2 returns a new map that holds only the unlock key. Anything placed in the
            // shared params map is not sent.
            2 -> {
                return hashMapOf<String, Any?>(
                    Pair("ma_unlock_account_reason", reason)
                )
            }
            3 -> {
                params["Reason"] = reason
                return params
            }
            else -> {
                // Any kind outside 0 to 3, negatives included, stores the text under amount.
                params["amount"] = reason
                return params
            }
        }
    }
}
