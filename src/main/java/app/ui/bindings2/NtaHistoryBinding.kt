/*
 * Holds the views of one NTA history row: icon, date header, title, a plus/minus sign text and two
 * right-hand values. Callers construct it with each view already found.
 */
package app.ui.bindings2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the US stock NTA history.
 */
class NtaHistoryBinding(
    root: ConstraintLayout,
    val ivIconTrx: ImageView,
    val tvDateHeaderItem: TextView,
    val tvPlusMinusSign: TextView,
    val tvTitle: TextView,
    val tvValueMiddleRight: TextView,
    val tvValueTopRight: TextView
) : ViewBinding {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
