package extension

import android.view.View
import util.setSafeClickListener as setSafeClickListenerOf

/** Clicks within a second of the last handled one are dropped (see util.setSafeClickListener). */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit): Unit = setSafeClickListenerOf(onSafeClick)

fun View.setOnSafeClickListener(listener: View.OnClickListener): Unit = setSafeClickListenerOf(listener)
