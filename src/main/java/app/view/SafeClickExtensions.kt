package app.view

import android.view.View
import extensions.setOnSafeClickListener as setOnSafeClick

/** Clicks within a second of the last handled one are dropped (extensions.setOnSafeClickListener). */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) = setOnSafeClick(onSafeClick)

fun View.setOnSafeClickListener(listener: View.OnClickListener) = setOnSafeClick(listener)
