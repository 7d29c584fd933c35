/*
 * Lifecycle observer to be added to a LifecycleOwner; its start, resume, pause and stop callbacks
 * return Unit and do no work.
 */
package id.co.alrozo.feature.trade.pro.custom

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class EventBusLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = throw NullPointerException()

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = throw NullPointerException()

    override fun onStart(owner: LifecycleOwner) = Unit
}
