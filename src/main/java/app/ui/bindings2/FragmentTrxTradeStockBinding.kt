package app.ui.bindings2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/**
 * The US stock trade history page, under its pull-to-refresh (swipe, also the root). The
 * fragment names the order list listView, the filter summary list secondListView, the empty
 * state lyContainer and the list / empty switcher viewSwitcher.
 */
class FragmentTrxTradeStockBinding(
    root: CustomSwipeRefreshLayout,
    val ivBadgeFilter: ImageView,
    val ivFilter: ImageView,
    val lyHistoryEmpty: LinearLayout,
    val pbHistory: ProgressBar,
    val rvFilterInfo: RecyclerView,
    val rvTrxHistory: RecyclerView,
    val swipe: CustomSwipeRefreshLayout,
    val vsHistory: ViewSwitcher
) : ViewBinding {

    val rootView: CustomSwipeRefreshLayout = root

    val listView: RecyclerView get() = rvTrxHistory
    val secondListView: RecyclerView get() = rvFilterInfo
    val lyContainer: LinearLayout get() = lyHistoryEmpty
    val viewSwitcher: ViewSwitcher get() = vsHistory

    override fun getRoot(): CustomSwipeRefreshLayout = rootView
}
