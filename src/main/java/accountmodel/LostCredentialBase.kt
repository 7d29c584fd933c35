/*
 * Base for lost-credential payloads, holding a type and an email OTP under their JSON keys in
 * private fields.
 */
package accountmodel

import com.google.gson.annotations.SerializedName

abstract class LostCredentialBase {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("email_otp")
    private var emailOtp: String? = null

    init {
        HashMap<String, String>()
    }
}
