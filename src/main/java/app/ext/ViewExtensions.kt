package app.ext

import android.view.View
import extensions.setOnSafeClickListener as setOnSafeClickListenerOf

/** Clicks within a second of the last handled one are dropped (see extensions.setOnSafeClickListener). */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) = setOnSafeClickListenerOf(onSafeClick)
