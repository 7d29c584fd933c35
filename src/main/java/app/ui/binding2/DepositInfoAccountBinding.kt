/*
 * Holds the seven child views of a deposit info account view in read-only properties that the
 * caller fills. getRoot returns the ConstraintLayout passed as root.
 */
package app.ui.binding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The deposit info account view's children.
 */
class DepositInfoAccountBinding(
    root: ConstraintLayout,
    val ivAttention: ImageView,
    val ivTooltip: ImageView,
    val tvLabelCopy: TextView,
    val tvName: TextView,
    val tvTitle: TextView,
    val tvValue: TextView,
    val tvWarningNote: TextView
) : ViewBinding {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
