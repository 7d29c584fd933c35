package result

/**
 * The crypto withdrawal's biometric verification result (CoinWDStep2Activity's biometricLauncher,
 * kind 3): the activity-result dispatcher whose step-two branch stores the "data_sign" and submits
 * or goes on to verification.
 */
typealias BiometricResultCallback = addaddress.ResultDispatcher
