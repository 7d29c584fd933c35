/*
 * Holds the views of one conversion history row: a move side and a receive side, each with icon,
 * label, amount and time label, plus date header, conversion id, status and a see-detail link;
 * callers construct it with each view.
 */
package app.ui.bindings2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the US stock conversion history.
 */
class ConversionHistoryItemBinding(
    root: ConstraintLayout,
    val ivConversionMove: ImageView,
    val ivConversionReceive: ImageView,
    val tvConversionIDValue: TextView,
    val tvDateHeaderItem: TextView,
    val tvMoveAmount: TextView,
    val tvMoveAtLabel: TextView,
    val tvMoveLabel: TextView,
    val tvReceiveAmount: TextView,
    val tvReceiveAtLabel: TextView,
    val tvReceiveLabel: TextView,
    val tvSeeDetail: TextView,
    val tvStatus: TextView
) : ViewBinding {

    val rootView: ConstraintLayout = root

    /**
     * The override narrows the return type to ConstraintLayout, which Kotlin allows over
     * ViewBinding's View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
