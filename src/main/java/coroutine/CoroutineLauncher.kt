package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Launches coroutine work in a scope (see a0.a_2). */
object CoroutineLauncher {
    /** Launches [block] in [scope], in [context] when one is given; [mask] marks left-out arguments. */
    @JvmStatic
    @JvmName("launchBlock")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int = 0): Job =
        a0.a_2.J(scope, context, block, mask)

    /** As the other [launch], for a block written as a class: its invoke gets the scope and the continuation. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        a0.a_2.J(scope, context, block, mask)
}
