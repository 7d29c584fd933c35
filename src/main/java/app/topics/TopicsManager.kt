/*
 * Process-wide singleton holding a thread pool created on first use and a shared atomic started
 * flag.
 */
package app.topics

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object TopicsManager {
    private val TAG: String = TopicsManager::class.java.toString()

    private val executorService by lazy { Executors.newCachedThreadPool() }

    val started = AtomicBoolean(false)
}
