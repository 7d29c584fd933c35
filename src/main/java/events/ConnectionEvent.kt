package events

/**
 * Posted on the event bus when the user shows or hides the balances: [hideBalance] is true while
 * they are hidden. [state], [isConnected] and [isHidden] are the same flag under the names the screens read.
 */
class ConnectionEvent(@JvmField val hideBalance: Boolean) {
    val state: Boolean
        get() = hideBalance

    val isConnected: Boolean
        get() = hideBalance

    val isHidden: Boolean
        get() = hideBalance
}
