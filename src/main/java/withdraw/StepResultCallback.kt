package withdraw

/**
 * The crypto withdrawal's step results (CoinWDStep2Activity): kind 0 the PIN callback
 * (resultLauncher), kind 1 the verification key/value result (verificationLauncher); each resubmits.
 */
typealias StepResultCallback = coin.withdraw.callbacks.WithdrawResultHandler
