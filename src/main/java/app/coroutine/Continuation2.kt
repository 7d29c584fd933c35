/*
 * Defines a continuation with a coroutine context and an untyped resumeWith callback.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

public interface Continuation2<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Any?)
}
