package app.ui.bindings2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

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
) : a_2 {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
