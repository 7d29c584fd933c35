package verificationviewmodel

/** The general (flow) OTP request's callback, which carries the new uuid: [verification.option.SmsVerificationCallback]. */
typealias GeneralOtpRequestCallback = verification.option.SmsVerificationCallback
