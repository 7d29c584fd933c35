package market.socket

import app.environment.SocketUpdateTarget
import app.mock.listener.MockUpdateListener

/**
 * Forwards [MockUpdateListener] updates to a [SocketUpdateTarget].  See [StatusForwarderA].
 */
class StatusForwarderB(val delegate: SocketUpdateTarget) : MockUpdateListener {
    /**
     * Same as StatusForwarderA: both values reach the delegate unchanged and in order.
     */
    override fun forwardUpdate(first: Int, second: Int) {
        delegate.forwardUpdate(first, second)
    }
}
