/*
 * Holds typed references to the market detail screen's views, so callers reach them without
 * repeated lookups. The one-argument inflate delegates to the three-argument one, which inflates
 * the layout unattached, attaches it when asked and passes it to bind. bind resolves every child
 * by id and casts the root to LinearLayout, so a binding either exists with every view filled or
 * construction throws.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.util.ViewFinder
import com.google.android.material.tabs.TabLayout
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.lib.lib_chart.chart.ChartView
import androidx.viewbinding.ViewBinding

/**
 * The pro market detail screen (MarketDetailFragment): the pull-to-refresh around it, the price
 * header (last price, its animated label, change, high, low and volumes), the attention box, the
 * chart in its container, and the bottom tabs (order book, market trade, external market,
 * history, info) with their pager.
 */
class MarketDetailBinding(
    root: LinearLayout,
    val srMarketDetail: CustomSwipeRefreshLayout,
    val label: TextView,
    val tvPriceDetail: TextView,
    val tvChangePercentageDetail: TextView,
    val tvCoinHigh: TextView,
    val tvCoinLow: TextView,
    val tvBaseVolTxt: TextView,
    val tvCoinVol: TextView,
    val cbAttention: CustomBox,
    val chartContainer: View,
    val cvChart: ChartView,
    val tabLayoutBottomMarketDetailPro: TabLayout,
    val viewPagerBottomMarketDetailPro: ViewPager2
) : ViewBinding {

    /**
     * Kept as LinearLayout so callers get its own API; getRoot widens it to View for the
     * ViewBinding contract.
     */
    val rootView: LinearLayout = root

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With no parent, the XML root's layout_ attributes have nothing to apply to, and nothing
         * is attached; the host adds the view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MarketDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MarketDetailBinding {
            val view = inflater.inflate(R.layout.market_detail, parent, false)
            // parent is only used here when attaching, so a null parent with attachToParent true
            // just leaves the view unattached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): MarketDetailBinding {
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments run left to right: the root cast comes first and throws ClassCastException
            // for a non-LinearLayout root, then the thirteen lookups run in order, so the first
            // missing id is the one reported.
            return MarketDetailBinding(
                view as LinearLayout,
                find(R.id.srMarketDetail),
                find(R.id.label),
                find(R.id.tvPriceDetail),
                find(R.id.tvChangePercentageDetail),
                find(R.id.tvCoinHigh),
                find(R.id.tvCoinLow),
                find(R.id.tvBaseVolTxt),
                find(R.id.tvCoinVol),
                find(R.id.cbAttention),
                find(R.id.chartContainer),
                find(R.id.cvChart),
                find(R.id.tabLayoutBottomMarketDetailPro),
                find(R.id.viewPagerBottomMarketDetailPro)
            )
        }
    }
}
