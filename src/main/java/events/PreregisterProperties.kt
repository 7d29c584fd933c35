package events

import analytics.params.BaseParams

/** The parameters of the signup preregister event: how the user signs up (e.g. "form"). */
class PreregisterProperties(var method: String?) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_signup_preregister_by"] = method
        return params
    }
}
