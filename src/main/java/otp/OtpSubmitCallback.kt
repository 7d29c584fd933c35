package otp

/** Whether the US-stock demo is on screen: DemoBaseActivity sets it when shown and clears it when left. */
object OtpSubmitCallback {
    @JvmField
    var isActive: Boolean = false
}
