package helper

import android.app.Activity

/** Runs the action unless the activity is finishing or destroyed. */
inline fun Activity.runIfNotDestroyed(action: () -> Unit) {
    if (!isFinishing && !isDestroyed) action()
}
