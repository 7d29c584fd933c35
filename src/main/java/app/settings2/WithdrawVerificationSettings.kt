package app.settings2

/**
 * Email OTP for withdrawal stays off unless it is set true.
 */
data class WithdrawVerificationSettings(
  var isEmailOTPWithdraw: Boolean = false
) {
  /** The same flag under the names the verification and withdraw screens use. */
  var isWithdrawTeaser: Boolean
    get() = isEmailOTPWithdraw
    set(value) { isEmailOTPWithdraw = value }
  var isEnabled: Boolean
    get() = isEmailOTPWithdraw
    set(value) { isEmailOTPWithdraw = value }
}
