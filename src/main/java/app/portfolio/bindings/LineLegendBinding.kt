/*
 * Holds the legend's text views for the chart's date and IDR value, and for deposits and
 * withdrawals in coin and IDR.
 */
package app.portfolio.bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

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
) : ViewBinding {

    val rootView: ConstraintLayout = root

    /**
     * The ViewBinding root, typed as the ConstraintLayout passed in.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
