package app.auth.model

import java.io.Serializable
import jc.b_2

/**
 * Serializable, so every field type must also be serializable when the state is written out.
 */
class LoginState : Serializable {
    @b_2("pin_enabled")
    var pinEnabled = false

    @b_2("gauth_enabled")
    var gauthEnabled = false

    @b_2("is_biometric_enabled")
    var biometricEnabled = false

    @b_2("need_verify_2fa")
    var needVerify2fa = false

    @b_2("token")
    var token: String? = null

    @b_2("refresh_token")
    var refreshToken: String? = null

    /**
     * Integer, not Boolean; the default is 0.
     */
    @b_2("is_phone_number_verified")
    var phoneNumberVerified = 0

    @b_2("is_account_verified")
    var accountVerified = 0

    @b_2("current_phone_number")
    var currentPhoneNumber: String? = null

    @b_2("isProcessDelete")
    var processDelete = false

    @b_2("widget_token")
    var widgetToken: String? = null

    /**
     * Declared as val with a null initial value; Kotlin code here cannot reassign it.
     */
    @b_2("is_institution_completed")
    val institutionCompleted: String? = null

    @b_2("is_new_device")
    var newDevice: String? = null

    @b_2("error_type")
    val errorTypes: ArrayList<ErrorType>? = null
}
