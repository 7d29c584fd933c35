package daltalio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The lite home's start-up block, launched once its view exists: on every resume (until the view's
 * lifecycle ends) the home marks itself as the current screen, so realtime updates reach it, as
 * the main screen's page change does for the page it selects.
 */
class HomeInitCoroutine(
    private val fragment: HomeFragment,
    @Suppress("unused") private val continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.onShow()
        }
    }
}
