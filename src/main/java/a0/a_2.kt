package a0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's names for the coroutine builders: [J] launches a block in a scope, [b0] runs a block
 * in another context and returns its result.
 */
object a_2 {
    /**
     * Launches [block] in [scope], in [context] when one is given. [mask] marks which of the
     * optional arguments the caller left out; a missing context is the scope's own.
     */
    @JvmStatic
    @JvmName("launchBlock")
    fun J(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int = 0): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** As the other [J], for a block written as a class: its invoke gets the scope and the continuation. */
    @JvmStatic
    fun J(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job {
        @Suppress("UNCHECKED_CAST")
        val suspendBlock = block as suspend CoroutineScope.() -> Unit
        return scope.launch(context ?: EmptyCoroutineContext, block = suspendBlock)
    }

    suspend fun <T> b0(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
