package app.mock.engine

import app.context.FileStorage
import java.net.URLDecoder

/**
 * Mock answer of a form request that a code sent to the user's phone confirms: the password change
 * (profile/change-password, sms_pin or gauth_pin), the account unlock (profile/unlock-submit-pin,
 * unlock_pin), the phone's confirmation (profile/verify-phone, sms_pin), turning Google
 * Authenticator on (gauth/enable_step_1 and _2, gauth_pin then sms_pin) and the PIN check
 * (auth/pin/verify, pin, with the second factor's code if any). As in DeleteAccountLoader, a phone
 * code, and the account's PIN, pass when all sixes; no code, an empty one or any other is refused.
 * The body is form-encoded, which parseParams does not read.
 */
class PhoneCodeLoader(private val body: String, private val fixture: String) : () -> String {

    override fun invoke(): String {
        val fields = body.split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val codes = listOf("sms_pin", "gauth_pin", "unlock_pin", "pin").mapNotNull { fields[it] }
        return if (codes.isNotEmpty() && codes.all { it.isNotEmpty() && MockResponseHelper.isAllSixes(it) })
            FileStorage.readAsset(fixture)
        else """{"success":false,"code":422,"message":"Invalid verification code"}"""
    }
}
