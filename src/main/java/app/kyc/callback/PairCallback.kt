package app.kyc.callback

/**
 * Callback that hands over two strings together, as left and right.
 */
interface PairCallback {
    fun onPairReceived(left: String, right: String)
}
