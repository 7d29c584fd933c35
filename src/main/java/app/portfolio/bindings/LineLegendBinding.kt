package app.portfolio.bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

/**
 * The portfolio line chart's legend.
 */
class LineLegendBinding(
    root: ConstraintLayout,
    val tvDepositInfoCoin: TextView,
    val tvDepositInfoIdr: TextView,
    val tvLineChartDate: TextView,
    val tvLineChartValueIdr: TextView,
    val tvWithdrawInfoCoin: TextView,
    val tvWithdrawInfoIdr: TextView
) : a_2 {

    val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
