package r60

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

/** A divider row between groups of a history detail: a thin grey line. */
class HistorySeparatorView(context: Context) : View(context) {
    init {
        setBackgroundColor(Color.LTGRAY)
        val height = (1 * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val margin = (8 * resources.displayMetrics.density).toInt()
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height).apply {
            setMargins(0, margin, 0, margin)
        }
    }
}
