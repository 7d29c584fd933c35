/*
 * Ties an AsyncTimeout to a socket: when time runs out the socket is closed, and timeouts surface
 * as a SocketTimeoutException carrying any given cause.
 */
package bytestring

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/** Closes the socket when the timeout elapses. */
internal class SocketAsyncTimeout(
    @JvmField val socket: Socket,
) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError that SharedHelpers.isAndroidGetsocknameError accepts is only
            // logged; any other is rethrown.
            if (app.util.SharedHelpers.isAndroidGetsocknameError(e)) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
