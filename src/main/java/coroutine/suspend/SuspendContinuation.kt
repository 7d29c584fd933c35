/*
 * Keeps a single atomic state for one waiter and moves it by compare-and-set loops. It starts at
 * the registered marker, collects offered results into an immutable list, and can be switched to
 * cancelled either directly or through its handler invoke. Each loop rereads the state and retries
 * when another thread wins the swap.
 */
package coroutine.suspend

import action.ChangeNumberAction
import captcha.CancelHandler
import captcha.CancellableContinuation
import captcha.SegmentWaiter
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

internal class SuspendContinuation<R>
    : CancelHandler(), ResumableTarget<R>, SegmentWaiter
{
    // Only read and written through stateUpdater, which is bound to this field by its name
    // "state".
    @Volatile
    private var state: Any? = ContinuationStates.stateReg

    // The token is ignored; this succeeds only when offerResult appends the value.
    override fun tryResume(value: R, token: Any?): Boolean = offerResult(value) == 1

    // Any state except completed is overwritten with cancelled, so results already collected in a
    // list are dropped.
    override fun cancel(cause: Throwable?) {
        while (true) {
            val cur: Any? = stateUpdater.get(this)
            when (cur) {
                ContinuationStates.stateCompleted -> return
                else -> {
                    if (stateUpdater.compareAndSet(this, cur, ContinuationStates.stateCancelled))
                        return
                }
            }
        }
    }

    /**
     * 1: the result was added
     * 2: cancelled
     * 3: already completed
     */
    fun offerResult(result: Any?): Int
    {
        // For example, offering "a" then "b" from the registered state gives [a] and then [a, b],
        // returning 1 both times; after cancel, the next offer returns 2.
        while (true)
        {
            val cur: Any? = stateUpdater.get(this)
            when (cur)
            {
                is CancellableContinuation ->
                {
                    continue
                }
                ContinuationStates.stateCompleted, is SuspendContinuation<*>.ParkedState ->
                {
                    return 3
                }
                ContinuationStates.stateCancelled -> return 2
                ContinuationStates.stateReg ->
                {
                    // The first result replaces the registered marker with a one-element list; a
                    // lost race rereads and retries.
                    return if (stateUpdater.compareAndSet(this, cur, listOf(result)))
                        1
                    else continue
                }
                is List<*> ->
                {
                    // Appending builds a new list rather than changing the old one, so a
                    // compare-and-set against the old list stays valid.
                    return if (stateUpdater.compareAndSet(this, cur, (cur as List<Any?>) + result))
                        1
                    else continue
                }
            }
            // Reached only for a state that matches none of the branches above.
            error("Unexpected state: $cur")
        }
    }

    override val context: CoroutineContext?
        get() = null

    override fun dispatchResult(action: ChangeNumberAction<*>, value: Int) {
    }

    // As a cancel handler, invoking it cancels this continuation with the given cause.
    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }

    inner class ParkedState

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
                        SuspendContinuation::class.java, Any::class.java, "state")
    }
}
