package app.verification3

/** FieldOTPConfig under the spelling the verification screens use. */
typealias FieldOtpConfig = FieldOTPConfig
