package app.settings2

/**
 * Email OTP for withdrawal stays off unless it is set true.
 */
data class WithdrawVerificationSettings(
  var isEmailOTPWithdraw: Boolean = false
)
