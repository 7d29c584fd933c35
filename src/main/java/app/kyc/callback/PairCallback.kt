/*
 * Single-method callback that delivers two values of independent types together.
 */
package app.kyc.callback

interface PairCallback<L, R> {
    fun onPairReceived(left: L, right: R)
}
