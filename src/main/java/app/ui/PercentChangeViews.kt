package app.ui

import android.content.Context
import android.widget.TextView
import percent.showPercentChange

/* A price change shown coloured by its sign ([percent.showPercentChange]), under the names the
 * market screens call it by. */

/** The market detail toolbar's change, with the activity as receiver. */
fun Context.setValueColor(view: TextView, value: String?) = showPercentChange(view, value)

/** A market pair row's change. */
fun bindPercentageChange(context: Context, view: TextView, value: String?) =
    context.showPercentChange(view, value)
