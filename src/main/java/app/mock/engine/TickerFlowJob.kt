/*
 * Emits a tick into the collector endlessly, pausing intervalSeconds between ticks, until the
 * collecting coroutine is cancelled.
 */
package app.mock.engine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TickerFlowJob(private val flow: FlowCollector<Unit>) {
    suspend fun run() {
        while (true) {
            flow.emit(Unit)
            delay((UrlGenerator.VerificationNavigator.intervalSeconds * 1000).toLong())
        }
    }
}
