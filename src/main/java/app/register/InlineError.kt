/*
 * Pairs an optional view with an optional text view, both defaulting to null.
 */
package app.register

import android.view.View
import android.widget.TextView

data class InlineError(
    val view: View? = null,
    val textView: TextView? = null,
)
