package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers a screen builds its scope with, under the names the screens read them by. */
object DispatcherProvider {
    /** The main (UI) thread's dispatcher. */
    @JvmStatic
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
}
