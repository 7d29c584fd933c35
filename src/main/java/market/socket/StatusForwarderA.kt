/*
 * Adapts a mock update listener to a socket update target, passing each forwardUpdate pair through
 * unchanged.
 */
package market.socket

import app.environment.SocketUpdateTarget
import app.mock.listener.MockUpdateListener

/**
 * Forwards [MockUpdateListener] updates to a [SocketUpdateTarget].
 */
class StatusForwarderA(val delegate: SocketUpdateTarget) : MockUpdateListener {
    override fun forwardUpdate(first: Int, second: Int) {
        delegate.forwardUpdate(first, second)
    }
}
