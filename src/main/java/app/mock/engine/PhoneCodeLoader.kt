package app.mock.engine

import app.context.FileStorage
import java.net.URLDecoder

/**
 * Mock answer of a form request that a code sent to the user's phone confirms: the password change
 * (profile/change-password, sms_pin or gauth_pin), the account unlock (profile/unlock-submit-pin,
 * unlock_pin), the phone's confirmation (profile/verify-phone, sms_pin), turning Google
 * Authenticator on (gauth/enable_step_1 and _2, gauth_pin then sms_pin or a missed call's call_pin) and the PIN check
 * (auth/pin/verify, pin, with the second factor's code if any), the PIN change (auth/pin/change, pin) and a lost phone's reset
 * (profile/lost-phone, with the email code: email_otp). As in DeleteAccountLoader, a phone
 * code passes when all sixes, and the PIN when it is the one kept ([pin], the account's all sixes
 * while none is); no code, an empty one or any other is refused. A new PIN sent with codes that pass
 * (new_pin) is kept. The body is form-encoded, which parseParams does not read.
 */
class PhoneCodeLoader(private val body: String, private val fixture: String) : () -> String {

    override fun invoke(): String {
        val fields = body.split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val codes = listOf("sms_pin", "call_pin", "gauth_pin", "unlock_pin", "email_otp", "pin").filter { it in fields }
        return if (codes.isNotEmpty() && codes.all { name -> fields.getValue(name).let { it.isNotEmpty() && if (name == "pin" && pin != null) it == pin else MockResponseHelper.isAllSixes(it) } }) {
            fields["new_pin"]?.let { pin = it }
            FileStorage.readAsset(fixture)
        } else """{"success":false,"code":422,"message":"Invalid verification code"}"""
    }

    companion object {
        /** The PIN the user set in this process (auth/pin/request, or auth/pin/reset's new_pin); null while none is. */
        @JvmStatic @Volatile var pin: String? = null
    }
}
