package verificationviewmodel

/** The SMS OTP (re)request's callback: [verification.option.SmsResendCallback], under the name the SMS fragment uses. */
typealias OtpRequestCallback = verification.option.SmsResendCallback
