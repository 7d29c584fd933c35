package rd0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread coroutine dispatcher. */
object m_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
