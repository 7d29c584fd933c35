/*
 * Connects activity changes to the floating chat overlay. When any activity other than
 * ChatRoomActivity resumes, it posts OverlayRunnable for that activity after 200 ms. When such an
 * activity pauses, it removes the first overlay view from the window and drops the list. Resuming
 * ChatRoomActivity itself only clears OverlayState.chatActive.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity

class OverlayLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is ChatRoomActivity) {
            // Handler() binds to the current thread's looper, which is the main thread that
            // delivers lifecycle callbacks.
            Handler().postDelayed(OverlayRunnable(activity, 1), 200)
        } else {
            OverlayState.chatActive = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // removeView throws if the view is no longer attached; that exception is printed and
        // ignored, so pausing still completes.
        try {
            if (activity !is ChatRoomActivity) {
                OverlayState.overlayViews?.takeIf { it.isNotEmpty() }?.let {
                    OverlayState.windowManager?.removeView(it[0].root)
                    OverlayState.overlayViews = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
