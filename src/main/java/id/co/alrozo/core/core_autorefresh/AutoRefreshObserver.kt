/*
 * Tracks how long the app stays in the background and triggers a refresh when it comes back after
 * more than sixty seconds. On start it replaces any pending main-thread task with a fresh one,
 * delayed sixty seconds. On stop it cancels that task and writes the stop time into the shared
 * stopTimeRef. On resume it compares the current time against that stored time.
 */
package id.co.alrozo.core.core_autorefresh

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AppHolder
import app.prefs.SessionState
import kotlin.jvm.internal.Ref

private const val SIXTY_SECOND = 60000L

class AutoRefreshObserver(
    val stopTimeRef: Ref.LongRef,
    val autoRefresh: AppHolder
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        autoRefresh.mainHandler.removeCallbacks(autoRefresh.mainThreadTask)
        autoRefresh.mainHandler.postDelayed(autoRefresh.mainThreadTask, SIXTY_SECOND)
    }
    override fun onResume(owner: LifecycleOwner) {
        // Example: stopped at 1,000 ms and resumed at 62,000 ms gives 61,000, which is greater
        // than 60,000, so the tracked flag is reset and voidResult is emitted.
        val timeOut: Boolean = (System.currentTimeMillis() - stopTimeRef.element) > SIXTY_SECOND
        if (timeOut) {
            SessionState.isEventTracked = false
            autoRefresh.voidResult.setValue(null)
        }
    }
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {
        stopTimeRef.element = System.currentTimeMillis()
        autoRefresh.mainHandler.removeCallbacks(autoRefresh.mainThreadTask)
    }
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
