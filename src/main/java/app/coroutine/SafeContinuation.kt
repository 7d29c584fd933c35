/*
 * Wraps a delegate continuation so that it is resumed at most once, and tells the caller whether
 * the result came before or after it decided to suspend. The shared result field moves from
 * UNDECIDED to a value when resumeWith runs first, and getOrThrow then returns that value
 * directly. When getOrThrow runs first, the field moves to COROUTINE_SUSPENDED and then to
 * RESUMED, and resumeWith forwards to the delegate. Every change goes through compare-and-set, so
 * the two methods may race on different threads.
 */
package app.coroutine

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import ma0.a_2.COROUTINE_SUSPENDED
import ma0.a_2.RESUMED
import ma0.a_2.UNDECIDED

internal class SafeContinuation<in T> internal constructor(
    private val delegate: Continuation2<T>
) : Continuation2<T>, na0.d_2 {

    @Volatile
    private var result: Any? = UNDECIDED

    private companion object {
        /**
         * The name string must match the result property, or newUpdater fails when the companion
         * is initialised.
         */
        private val RESULT = AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any?>(
            SafeContinuation::class.java,
            Any::class.java,
            "result"
        )
    }

    @PublishedApi
    internal fun getOrThrow(): Any? {
        var result = this.result // atomic read
        if (result == UNDECIDED) {
            // Winning this CAS means no result has arrived yet, so the caller must suspend, and a
            // later resumeWith hands the value to the delegate.
            if (RESULT.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
            result = this.result // reread volatile var
        }
        return when {
            result === RESUMED -> COROUTINE_SUSPENDED // already called continuation, indicate COROUTINE_SUSPENDED upstream
            // A stored ga0.l_2.b_2 is not returned; its a property is thrown to the caller
            // instead.
            result is ga0.l_2.b_2 -> throw result.a
            else -> result // either COROUTINE_SUSPENDED or data
        }
    }

    override val callerFrame: na0.d_2?
        get() = delegate as? na0.d_2

    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Any?) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when {
                // A resume that arrives before the caller decided stores the value for getOrThrow;
                // a failed CAS means the state changed, so the loop re-reads it.
                cur === UNDECIDED -> if (RESULT.compareAndSet(this, UNDECIDED, result)) return
                cur === COROUTINE_SUSPENDED -> if (RESULT.compareAndSet(this, COROUTINE_SUSPENDED, RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    override fun toString(): String = "SafeContinuation for $delegate"
}
