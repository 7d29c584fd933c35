/*
 * Enables swipe-to-refresh only while the first item of the second list is fully visible, so a
 * downward drag further down scrolls the list instead of refreshing. When the list has no layout
 * manager, the swipe state stays as it was.
 */
package app.orderhistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings2.FragmentTrxTradeStockBinding
import id.co.alrozo.usstock.history.ui.history_trade.OrderHistoryTradeFragment

class OrderHistoryScrollListener(
    private val binding: FragmentTrxTradeStockBinding,
    private val fragment: OrderHistoryTradeFragment
): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = binding.secondListView.layoutManager as LinearLayoutManager?
        layoutManager?.let {
            (fragment.binding!! as FragmentTrxTradeStockBinding).swipe.isEnabled = it.findFirstCompletelyVisibleItemPosition() == 0
        }
    }
}
