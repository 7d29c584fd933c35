/*
 * Collects the flow into the callback only while the owner is at least STARTED; repeatOnLifecycle
 * cancels collection on stop, restarts it on start and suspends run until the owner is destroyed.
 */
package app.ui.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CollectFlowJob(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any>,
    private val collector: (Any) -> Unit,
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collector(it) }
        }
    }
}
