package launcher

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Starts the screens' coroutines in a given scope, and remembers the home screen in front. */
class CoroutineLauncher {
    companion object {
        /** The home fragment currently shown, or null. */
        @JvmStatic
        var activeFragment: Fragment? = null

        @JvmStatic
        fun launch(
            scope: CoroutineScope,
            context: CoroutineContext? = null,
            block: suspend CoroutineScope.() -> Unit
        ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

        /** The same, as Java callers pass it: the last argument says which arguments were left out. */
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, unusedMask: Int): Job =
            launch(scope, context, block)
    }
}
