package tracker

import android.app.Activity

/** The activity on screen, as the sign-up marks itself before it signs in: [overlay.FloatingOverlay.currentActivity]. */
object ActivityTracker {
    var currentActivity: Activity?
        get() = overlay.FloatingOverlay.currentActivity
        set(value) { overlay.FloatingOverlay.currentActivity = value }
}
