package app.ui.bindings2

import android.widget.LinearLayout
import android.widget.TextView
import o3.a_2

/**
 * A row of the US stock history filter summary: one label.
 */
class FilterInfoBinding(
    root: LinearLayout,
    val tvLabel: TextView
) : a_2 {

    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView
}
