package app.mock.engine

import app.context.Preferences
import app.mock.socket.MockSocket

// ── Mock engine ──────────────────────────────────────────────────────────────
/**
 * Shared state of the mock engine and removal of channels from the active set.
 *
 * Logging of unsubscribe calls is gated by [debugEnabled].
 */
object MockEngine {

    private val channelRegistry =
        Preferences()

    var mockSocket: MockSocket? =
        
        null

    /**
     * Whether unsubscribe calls are logged to standard output.
     */
    var debugEnabled: Boolean = false

    var verbose: Boolean = false

/**
         * Unsubscribe a channel type from mock streaming and remove it from the active set.
         *
         * @param channelType channel name to stop streaming
         */
        fun unsubscribeChannel(channelType: String) {

        // Both log blocks print only when debugEnabled is set; verbose is not read here.
        if(debugEnabled){
            val logMsg = "Examplex Mock Unsubscribe Channel Type=$channelType"
            println(logMsg)
        }

        // After this removal, the second log prints the remaining channels.
        RealtimeMockEngine.channelMap.remove(channelType)

        if(debugEnabled){
            val logMsg = "Mock Enggine List Active Channel ${RealtimeMockEngine.channelMap}"
            println(logMsg)
        }

    }

    object MockConfig {
        var interval: Long = 1L
        var enabled: Boolean = false
        var limit: Int = 15
        var label: String = ""
    }
}//end of mock engine object class
