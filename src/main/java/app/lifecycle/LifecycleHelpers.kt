package app.lifecycle

import android.app.Activity
import app.dialog3.FormatUtils

/** Runs [callback] only while [activity] exists and is not destroyed ([FormatUtils.runIfNotDestroyed]). */
fun runIfNotDestroyed(activity: Activity?, callback: () -> Unit) = FormatUtils.runIfNotDestroyed(activity, callback)
