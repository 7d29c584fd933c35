package app.ui.binding7

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the deposit / withdrawal history (its date header, icon, title, info, status and amount).
 */
class ItemTrxHistoryBinding(
    root: ConstraintLayout,
    val clListHistory: ConstraintLayout,
    val ivIconTrx: ImageView,
    val tvDateHeaderItem: TextView,
    val tvInfoTrx: TextView,
    val tvStatus: TextView,
    val tvTitle: TextView,
    val tvValueTopRight: TextView
) : ViewBinding {

    private val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
