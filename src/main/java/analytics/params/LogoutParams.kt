/*
 * Sends where the logout came from under one analytics key.
 */
package analytics.params

import java.util.HashMap

class LogoutParams(
    var from: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_user_logout_from"] = from
        return params
    }
}
