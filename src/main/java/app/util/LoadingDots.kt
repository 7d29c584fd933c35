package app.util

import android.view.View
import android.view.ViewGroup

/**
 * Marks a button, or a row of buttons, as busy while a request runs: while [show] it is dimmed
 * and takes no taps (every child of a row too); afterwards it is back to normal.
 */
fun View.initLoadingHorizontalDots(show: Boolean) {
    isEnabled = !show
    alpha = if (show) 0.5f else 1f
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).isEnabled = !show
        }
    }
}
