/*
 * Holds the views of one row of three price columns, left, middle and right, each with a
 * container, a name label, a percentage label and a realtime value view; all are constructor
 * fields that Java reads as plain public fields through @JvmField.
 */
package ui.binding6

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview

/** Views of one row of three coin prices on the pro home screen; the prices flash on realtime updates. */
class HomeCoinPriceBinding(
    root: LinearLayout,
    @JvmField val llHomeCoinPriceLeft: LinearLayout,
    @JvmField val llHomeCoinPriceMiddle: LinearLayout,
    @JvmField val llHomeCoinPriceRight: LinearLayout,
    @JvmField val tvHomeCoinPriceNameLeft: TextView,
    @JvmField val tvHomeCoinPriceNameMiddle: TextView,
    @JvmField val tvHomeCoinPriceNameRight: TextView,
    @JvmField val tvHomeCoinPricePercentageLeft: TextView,
    @JvmField val tvHomeCoinPricePercentageMiddle: TextView,
    @JvmField val tvHomeCoinPricePercentageRight: TextView,
    @JvmField val tvHomeCoinPriceValueLeft: RealtimeTextview,
    @JvmField val tvHomeCoinPriceValueMiddle: RealtimeTextview,
    @JvmField val tvHomeCoinPriceValueRight: RealtimeTextview
) : ViewBinding {
    private val rootView: LinearLayout = root

    /**
     * Returns the LinearLayout passed in as root, narrowing the View type that ViewBinding
     * declares for getRoot.
     */
    override fun getRoot(): LinearLayout = rootView
}
