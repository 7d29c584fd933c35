/*
 * Answers an OTP send request with a fixed success message and a UUID generated freshly on each
 * call as new_uuid.
 */
package app.mock.engine

import app.context.UrlWrapper
import java.util.UUID

class OtpSendResponse(private val param: String, private val body: String, private val endpoint: String) : () -> String {

    override fun invoke(): String {
        val urlWrapper = UrlWrapper(endpoint)
        val queryItem = urlWrapper.getQueryParams()

        val uidType = queryItem["type"]
        val bodyParams = MockResponseHelper.parseParams(body)
        val bodyType = bodyParams["type"]
        val type2FA = bodyParams["2fa_type"]
        val recipient = bodyParams["recipient"]
        val uuid = UUID.randomUUID().toString()

        // Only new_uuid changes between calls; the rest of the body is constant text.
        return """{"success":true,"code":200,"error_credential":false,"message":"OTP Code has been sent through SMS to your handphone number [+62xxxxxxx666].","data":{"new_uuid": "$uuid"}}"""
    }
}
