package market.detail.callbacks

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.bindings.MarketDetailBinding
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import util.interactBindingSafety

/**
 * Handles ViewPager page changes: stores the selected tab and posts a resize on the selected page's view.
 */
class MarketDetailPageListener(private val fragment: MarketDetailFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.viewModel.selectedPosition = position
        // The tabs that load on being chosen (external market: 2, history: 3) observe it as countLive.
        fragment.viewModel.countLive.value = position
        // The tab's fragment or its view may be null, for example before it is created. In that
        // case no resize is posted.
        val tabFragment = fragment.bottomFragmentTabAdapter.fragments[position]
        val tabView = tabFragment?.view

        fragment.resources.getString(R.string.market_order_book_analytics)
        fragment.resources.getString(R.string.market_market_trade_analytics)
        fragment.resources.getString(R.string.market_external_market_analytics)
        fragment.resources.getString(R.string.market_history_analytics)
        fragment.resources.getString(R.string.market_info_analytics)

        tabView?.let {
            // The resize is deferred to the view's message queue, so it runs after this callback
            // returns.
            it.post(MarketDetailResizeRunnable(fragment))
        }
    }
}

/**
 * Sets the chart container height through [interactBindingSafety].
 */
class MarketDetailLayoutAction(
    private val fragment: MarketDetailFragment,
    private val height: Int,
) : () -> Unit {
    override fun invoke() {
        val update = MarketDetailChartHeightUpdate(fragment, height)
        fragment.interactBindingSafety { update(fragment.binding as MarketDetailBinding) }
    }
}

/**
 * Writes the given height into the chart container's layout params.
 */
class MarketDetailChartHeightUpdate(
    private val fragment: MarketDetailFragment,
    private val height: Int,
) : (MarketDetailBinding) -> Unit {
    override fun invoke(binding: MarketDetailBinding) {
        val chartContainer = binding.chartContainer
        // The cast throws unless the chart container sits inside a LinearLayout.
        val params = binding.chartContainer.layoutParams as LinearLayout.LayoutParams
        params.height = height
        // Assigning the params back requests a new layout. Changing height alone would not.
        chartContainer.layoutParams = params
    }
}
