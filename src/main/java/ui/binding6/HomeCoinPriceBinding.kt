package ui.binding6

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of one row of three coin prices on the pro home screen. */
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
    @JvmField val tvHomeCoinPriceValueLeft: TextView,
    @JvmField val tvHomeCoinPriceValueMiddle: TextView,
    @JvmField val tvHomeCoinPriceValueRight: TextView
) : ViewBinding {
    private val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView
}
