package history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings2.SwipeRefreshFeedBinding
import id.co.alrozo.usstock.history.ui.history_openorder.OpenOrderHistoryFragment

/**
 * The open-order list's scroll listener: pull-to-refresh is enabled only while the first row is
 * fully visible, so it cannot start mid-list.
 */
class DetailUpdateCoroutine(
    private val binding: SwipeRefreshFeedBinding,
    private val fragment: OpenOrderHistoryFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = binding.listView.layoutManager as LinearLayoutManager? ?: return
        binding.nestedRefreshLayout.isEnabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }
}
