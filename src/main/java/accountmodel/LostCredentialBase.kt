package accountmodel

import jc.b_2

/**
 * Both fields are private with no accessors, so only this class reads them.
 */
abstract class LostCredentialBase {
    @b_2("type")
    private var type: String? = null

    @b_2("email_otp")
    private var emailOtp: String? = null

    init {
        HashMap<String, String>()
    }
}
