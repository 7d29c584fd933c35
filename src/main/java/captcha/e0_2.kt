package captcha

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The app's name for making a coroutine scope of a context. */
object e0_2 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
