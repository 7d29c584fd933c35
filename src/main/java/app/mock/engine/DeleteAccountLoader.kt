/*
 * Answers a delete-account request from its form-encoded body. A missing reason is rejected first.
 * The OTP channel is then picked, WhatsApp before SMS, and with neither a 422 message is returned.
 * Within a channel, missing UUIDs return an invalid-field fixture before any code is checked.
 * Otherwise the PIN, email and channel checks pick a fixture named for the failing ones, or the
 * success fixture.
 */
package app.mock.engine

import app.context.FileStorage

class DeleteAccountLoader(private val param: String, private val body: String) : () -> String {

    override fun invoke(): String {
        val params    = MockResponseHelper.parseParams(body)
        val reason    = params["reason"]
        val pin       = params["pin"]
        val emailPin  = params["email_pin"]?.lowercase()
        val smsPin    = params["sms_pin"]
        val waPin     = params["wa_pin"]
        val emailUuid = params["email_uuid"]
        val waUuid    = params["wa_uuid"]
        val smsUuid   = params["sms_uuid"]

        // isNullOrEmpty also rejects a reason sent with no value, so this check wins before any
        // code is compared.
        if (reason.isNullOrEmpty()) {
            return """{"success":false,"code":422,"message":"Please input reason","data":{}}"""
        }

        // The PIN must equal the fixed value exactly. email_pin was lowercased above before its
        // check, while the other codes are checked as sent.
        val isPinValid   = pin == "666666"
        val isEmailValid = MockResponseHelper.isAllGs(emailPin)

        // When both wa_pin and sms_pin are sent, only the WhatsApp branch runs, and sms_pin and
        // sms_uuid are ignored.
        return if (!waPin.isNullOrEmpty()) {
            // The email UUID is checked before the WhatsApp UUID, so a request missing both gets
            // the invalid-email fixture.
            if (emailUuid.isNullOrEmpty()) return FileStorage.readAsset("delete-account-invalid-email.json")
            if (waUuid.isNullOrEmpty())    return FileStorage.readAsset("delete-account-invalid-wa.json")

            val isWaValid = MockResponseHelper.isAllSixes(waPin)
            val fileName = when {
                !isPinValid && !isEmailValid && !isWaValid -> "delete-account-invalid-pin-email-wa.json"
                isPinValid  && !isEmailValid && !isWaValid -> "delete-account-invalid-email-wa.json"
                !isPinValid && isEmailValid  && !isWaValid -> "delete-account-invalid-pin-wa.json"
                !isPinValid && !isEmailValid && isWaValid  -> "delete-account-invalid-pin-email.json"
                isPinValid  && isEmailValid  && !isWaValid -> "delete-account-invalid-wa.json"
                isPinValid  && !isEmailValid && isWaValid  -> "delete-account-invalid-email.json"
                !isPinValid && isEmailValid  && isWaValid  -> "delete-account-invalid-pin.json"
                else                                       -> "success-delete-account.json"
            }
            FileStorage.readAsset(fileName)
        } else if (!smsPin.isNullOrEmpty()) {
            if (emailUuid.isNullOrEmpty()) return FileStorage.readAsset("delete-account-invalid-email.json")
            if (smsUuid.isNullOrEmpty())   return FileStorage.readAsset("delete-account-invalid-sms.json")

            val isSmsValid = MockResponseHelper.isAllSixes(smsPin)
            // For example, a correct PIN, a failing email code and a passing SMS code land on
            // isPinValid && !isEmailValid && isSmsValid, which serves
            // delete-account-invalid-email.json.
            val fileName = when {
                !isPinValid && !isEmailValid && !isSmsValid -> "delete-account-invalid-pin-email-sms.json"
                isPinValid  && !isEmailValid && !isSmsValid -> "delete-account-invalid-email-sms.json"
                !isPinValid && isEmailValid  && !isSmsValid -> "delete-account-invalid-pin-sms.json"
                !isPinValid && !isEmailValid && isSmsValid  -> "delete-account-invalid-pin-email.json"
                isPinValid  && isEmailValid  && !isSmsValid -> "delete-account-invalid-sms.json"
                isPinValid  && !isEmailValid && isSmsValid  -> "delete-account-invalid-email.json"
                !isPinValid && isEmailValid  && isSmsValid  -> "delete-account-invalid-pin.json"
                else                                        -> "success-delete-account.json"
            }
            FileStorage.readAsset(fileName)
        } else {
            """{"success":false,"code":422,"message":"Please input sms or wa otp","data":{}}"""
        }
    }
}
