package id.co.alrozo.core.core_autorefresh

import androidx.lifecycle.Lifecycle
import app.core.AppHolder
import kotlin.jvm.internal.Ref

/**
 * Installs the auto-refresh observer on a lifecycle (the app process's): after more than a minute
 * in the background, coming back fires the holder's refresh event.
 */
object AutoRefresh {
    @JvmStatic
    fun getLifecycleObserver(lifecycle: Lifecycle, holder: AppHolder): AutoRefreshObserver {
        // The stop time starts at 0 and is shared only with this observer.
        val observer = AutoRefreshObserver(Ref.LongRef(), holder)
        lifecycle.addObserver(observer)
        return observer
    }
}
