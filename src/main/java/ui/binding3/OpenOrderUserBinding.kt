/*
 * Holds the already-found views of one open order row as a ViewBinding, so a row holder reaches
 * each view by field instead of searching the tree. Nothing here looks views up: the caller
 * supplies every view, and getRoot hands back the row's ConstraintLayout.
 */
package ui.binding3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFilledProgress
import androidx.viewbinding.ViewBinding

/** Views of one open order row; OpenOrderAdapter looks each one up and hands them in. */
class OpenOrderUserBinding(
    root: ConstraintLayout,
    @JvmField val ivClipBoard: ImageView,
    @JvmField val progress: OpenOrderFilledProgress,
    @JvmField val tvAmount: TextView,
    @JvmField val tvCancel: TextView,
    @JvmField val tvCoinName: TextView,
    @JvmField val tvCoinPriceTrigger: TextView,
    @JvmField val tvFilled: TextView,
    @JvmField val tvOrderId: TextView,
    @JvmField val tvOrderIdLabel: TextView,
    @JvmField val tvOrderType: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvTextType: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val tvTriggerPrice: TextView
) : ViewBinding {
    private val rootView: ConstraintLayout = root

    /**
     * Returns ConstraintLayout rather than View, so callers get the layout type with no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
