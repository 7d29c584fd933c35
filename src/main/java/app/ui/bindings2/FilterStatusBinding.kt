package app.ui.bindings2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

/**
 * A row of the US stock history status filter: a radio icon and the status name; container is the row itself.
 */
class FilterStatusBinding(
    root: ConstraintLayout,
    val ivSelectItem: ImageView,
    val layoutItem: ConstraintLayout,
    val tvNameType: TextView
) : a_2 {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
