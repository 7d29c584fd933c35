package textcolor

import android.content.Context
import android.widget.TextView
import percent.showPercentChange

/** Shows a price change in [view], coloured by its sign: [showPercentChange]. */
fun handlePercentChangeTextColor(context: Context, view: TextView, value: String?) =
    context.showPercentChange(view, value)
