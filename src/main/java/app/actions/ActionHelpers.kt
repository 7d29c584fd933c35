package app.actions

import android.app.Activity
import app.util.runIfAlive

/** Runs [action] only while [activity] is alive, as [runIfAlive] does, so a late click does nothing. */
fun performAction(activity: Activity?, action: () -> Unit) = activity.runIfAlive(action)
