package app.ui.bindings2

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A row of the US stock history filter summary: one label.
 */
class FilterInfoBinding(
    root: LinearLayout,
    val tvLabel: TextView
) : ViewBinding {

    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView
}
