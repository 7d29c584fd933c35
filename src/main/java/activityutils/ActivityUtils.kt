package activityutils

import android.app.Activity
import util.runIfAlive as runIfAliveOf

/** Runs the action only if the activity is neither finishing nor destroyed (util.runIfAlive). */
fun Activity?.runIfNotDestroyed(action: () -> Unit): Unit = runIfAliveOf(action)
