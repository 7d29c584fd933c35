/*
 * Target that a value plus a token can be offered to.
 */
package coroutine.suspend

import kotlin.coroutines.CoroutineContext

internal interface ResumableTarget<R> {
    fun tryResume(value: R, token: Any?): Boolean

    val context: CoroutineContext?
}
