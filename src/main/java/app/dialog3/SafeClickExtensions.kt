package app.dialog3

import android.view.View
import app.util.setSafeClickListener

/** Sets a click listener that ignores taps repeated too quickly (see app.util.setSafeClickListener). */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) = setSafeClickListener(onSafeClick)
