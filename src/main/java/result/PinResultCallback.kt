package result

/**
 * The crypto withdrawal's PIN result (CoinWDStep2Activity's pinLauncher, kind 2): the
 * activity-result handler whose step-two branch keeps the PIN and goes on to submission, biometric
 * or verification.
 */
typealias PinResultCallback = addaddress.WithdrawResultHandler
