/*
 * Extends s_2 with an atomic slot array of SemaphoreConstants.SEGMENT_SIZE entries, a size that f
 * reports.
 */
package semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import rd0.s_2

class SemaphoreSegment(
    id: Long,
    prev: SemaphoreSegment?,
    pointers: Int
) : s_2<SemaphoreSegment>(id, prev, pointers) {
    @JvmField
    val slots = AtomicReferenceArray<Any?>(SemaphoreConstants.SEGMENT_SIZE)

    override fun f(): Int = SemaphoreConstants.SEGMENT_SIZE

    /**
     * Writes PLACEHOLDER into the slot at index, ignoring context, then calls h.
     */
    override fun g(index: Int, context: CoroutineContext) {
        slots[index] = SemaphoreConstants.PLACEHOLDER
        h()
    }

    override fun toString(): String = "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"
}
