/*
 * Holds the demo market detail screen's views as a ViewBinding. The caller finds each view and
 * passes it in by position, and this class only keeps the references. Many parameters share a
 * type, so reordering them still compiles but binds the wrong view to a name. @JvmField exposes
 * each view to Java as a plain field with no getter; only the root stays private.
 */
package s70

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.lib.lib_chart.chart.ChartView

/**
 * Views of the US-stock demo market detail (fragment_market_detail_demo), in the order
 * MarketDetailDemoFragment.createBinding looks them up and hands them in.
 */
class MarketDetailBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnBuyStock: Button,
    @JvmField val btnMaintenanceStock: Button,
    @JvmField val btnSeeMore: Button,
    @JvmField val btnSellStock: Button,
    @JvmField val cbWarning: CustomBox,
    @JvmField val clWebLink: ConstraintLayout,
    @JvmField val cvChart: ChartView,
    @JvmField val groupStatistics: Group,
    @JvmField val ivPercentageChange: ImageView,
    @JvmField val ivStockDetail: ImageView,
    @JvmField val swipeRefreshStockDetail: CustomSwipeRefreshLayout,
    @JvmField val tvAboutStock: TextView,
    @JvmField val tvAboutTitle: TextView,
    @JvmField val tvChangePercentageDetail: TextView,
    @JvmField val tvEmptyStatistics: TextView,
    @JvmField val tvEstReturnCurrency: TextView,
    @JvmField val tvEstReturnPercentage: TextView,
    @JvmField val tvFullNameDetail: TextView,
    @JvmField val tvLicenseStock: TextView,
    @JvmField val tvOwnedShared: TextView,
    @JvmField val tvPortfolioSectionTitle: TextView,
    @JvmField val tvPriceDetail: TextView,
    @JvmField val tvStatisticsTitle: TextView,
    @JvmField val tvStockNominal: TextView,
    @JvmField val tvValueEps: TextView,
    @JvmField val tvValueMarketCap: TextView,
    @JvmField val tvValueOneYearHigh: TextView,
    @JvmField val tvValueOneYearLow: TextView
) : ViewBinding {
    /**
     * Returns the first constructor argument, the layout's root. Code using this ViewBinding
     * attaches or shows this view rather than one of the named children.
     */
    override fun getRoot(): View = rootView
}
