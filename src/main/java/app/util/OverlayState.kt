/*
 * Holds process-wide state shared by the overlay classes: layout params, the bound view and view
 * list, last position, window manager, flags and the registered lifecycle callbacks. Both dismiss
 * functions remove the first overlay view, unregister mActivityLifeCycleCallbacks and finish the
 * stored activity. dismiss runs only when activity is set, and clears windowManager only if a view
 * was removed. dismissIfAttached is keyed on isAttached and clears every reference.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.view.WindowManager
import app.binding3.FloatingChatBinding

object OverlayState {
    lateinit var params: WindowManager.LayoutParams

    lateinit var binding: FloatingChatBinding
    var overlayViews: MutableList<FloatingChatBinding>? = null

    /**
     * Updated on each drag move. Stays null until the first drag.
     */
    var lastX: Int? = null
    var lastY: Int? = null

    var windowManager: WindowManager? = null

    var chatActive = false
    var overlayVisible = false

    var isAttached = false

    var activity: Activity? = null

    lateinit var mActivityLifeCycleCallbacks: Application.ActivityLifecycleCallbacks

    var label: String = ""

    fun dismiss(hostActivity: Activity) {
        if (activity != null) {
            overlayViews?.takeIf { it.isNotEmpty() }?.let {
                windowManager?.removeView(it[0].root)
                overlayViews = null
                windowManager = null
            }
            // Throws if mActivityLifeCycleCallbacks was never assigned.
            hostActivity.application.unregisterActivityLifecycleCallbacks(mActivityLifeCycleCallbacks)
            isAttached = false
            activity?.finish()
            activity = null
        }
    }

    /**
     * Removes any attached overlay view from the window, then drops references.
     */
    fun dismissIfAttached(hostActivity: Activity) {
        if (isAttached) {
            overlayViews?.takeIf { it.isNotEmpty() }?.let { windowManager?.removeView(it[0].root) }
            activity?.finish()
            overlayViews = null
            activity = null
            windowManager = null
            hostActivity.application.unregisterActivityLifecycleCallbacks(mActivityLifeCycleCallbacks)
            isAttached = false
        }
    }
}
