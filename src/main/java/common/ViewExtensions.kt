package common

import android.app.Activity
import android.view.View
import util.runIfAlive as runIfAliveOf
import util.setSafeClickListener as setSafeClickListenerOf

/** Clicks within a second of the last handled one are dropped (see util.setSafeClickListener). */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit): Unit = setSafeClickListenerOf(onSafeClick)

fun View.setSafeClickListener(listener: View.OnClickListener): Unit = setSafeClickListenerOf(listener)

/** Runs the action only if the activity is neither finishing nor destroyed. */
fun Activity?.runIfAlive(action: () -> Unit): Unit = runIfAliveOf(action)

/** Runs the action only while the fragment is added to a live activity. */
fun androidx.fragment.app.Fragment?.runIfAttached(action: () -> Unit): Unit = util.runIfAttached(this, action)
