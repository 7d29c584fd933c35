package app.ui.bindings2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the US stock history status filter: a radio icon and the status name; container is the row itself.
 */
class FilterStatusBinding(
    root: ConstraintLayout,
    val ivSelectItem: ImageView,
    val layoutItem: ConstraintLayout,
    val tvNameType: TextView
) : ViewBinding {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
