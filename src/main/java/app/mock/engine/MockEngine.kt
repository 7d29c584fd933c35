package app.mock.engine

import app.context.Preferences
import app.mock.listener.MockUpdateListener
import app.mock.socket.MockSocket

// ── Mock engine ──────────────────────────────────────────────────────────────
/**
 * Shared state of the mock engine and removal of channels from the active set.
 *
 * Logging of unsubscribe calls is gated by [debugEnabled].
 */
object MockEngine {

    val channelRegistry =
        Preferences()

    var mockSocket: MockSocket? =
        
        null

    /**
     * Whether unsubscribe calls are logged to standard output.
     */
    var debugEnabled: Boolean = false

    /** While true (set by the demo screens), the mock interceptor answers with US stock fixtures. */
    var useStockResponses: Boolean = false

    var verbose: Boolean
        get() = useStockResponses
        set(value) { useStockResponses = value }

    /** Settings of the realtime mock feed; see [MockConfig]. */
    val config = MockConfig

    /** Progress listener of the running mock-data generation job, set by the mock settings screens. */
    lateinit var initMockRealtimeListener: MockUpdateListener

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
        var nextId: Long = 1L
        var started: Boolean = false
        var tickSeconds: Int = 15
        var symbolFilter: String = ""
    }
}//end of mock engine object class
