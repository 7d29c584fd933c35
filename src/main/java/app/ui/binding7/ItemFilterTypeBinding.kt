package app.ui.binding7

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the history type filter (item_filter_type): a radio icon and the type's name; container is the row itself, activated while selected.
 */
class ItemFilterTypeBinding(
    root: ConstraintLayout,
    val imageView: ImageView,
    val container: ConstraintLayout,
    val textView: TextView
) : ViewBinding {

    private val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
