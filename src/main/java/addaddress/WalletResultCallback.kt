package addaddress

/**
 * The withdraw step 1 screen's step-2 result (kind 1: an OK result closes step 1):
 * [WithdrawResultHandler] holds that branch.
 */
typealias WalletResultCallback = WithdrawResultHandler
