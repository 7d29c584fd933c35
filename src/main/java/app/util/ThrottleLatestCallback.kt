/*
 * Throttles calls so that at most one delayed job runs at a time, and that job emits whichever
 * value is latest when its delay ends. With delay 300, calls a, b and c at 0, 100 and 200 ms give
 * one callback with c at about 300 ms.
 */
package app.util

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleLatestCallback(
    private val valueRef: Ref.ObjectRef<Any?>,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val callback: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The value is stored on every call, even while a job is pending, so the pending job picks
        // it up.
        valueRef.element = value

        // A new job starts only if none exists or the last one has completed; calls in between
        // only replace the value.
        if (jobRef.element == null || jobRef.element!!.isCompleted) {
            jobRef.element = scope.launch {
                delay(delayMillis)
                callback(valueRef.element)
            }
        }
    }
}
