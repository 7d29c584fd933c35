package app.ui.binding7

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A row of the history filter summary (item_filter_info): one label.
 */
class ItemFilterInfoBinding(
    root: LinearLayout,
    val textView: TextView
) : ViewBinding {

    private val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView
}
