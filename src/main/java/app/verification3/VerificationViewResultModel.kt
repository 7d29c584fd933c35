/*
 * Read-only view result: an optional RequestChangeDataOtpDto, a message defaulting to empty, and
 * an optional uuid.
 */
package app.verification3

import app.otp.RequestChangeDataOtpDto

data class VerificationViewResultModel(
     val requestChangeDataOTPDto : RequestChangeDataOtpDto? = null,
     val message : String = "",
     val uuid : String? = null
)
