/*
 * Drives paging and pull-to-refresh for the asset list, using the scroll state it stores in the
 * fragment's totalPages together with the fragment's loading flags.
 */
package fund.pro.idrdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fund.views.ShimmerListBinding
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment

internal class ScrollListener(
    private val fragment: IdrAssetDetailProFragment,
    private val binding: ShimmerListBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        super.onScrollStateChanged(recyclerView, newState)

        with(fragment) {
            totalPages = newState
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val mLayoutManager =  binding.recyclerList.layoutManager  as LinearLayoutManager? ?: return

        binding.swipeRefresh.isEnabled =
            mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0

        if (!fragment.isEndReached && !fragment.isLoadingMore) {

            // With 20 items, the trigger position is 17. Because totalPages holds the scroll state
            // and RecyclerView's idle state is 0, the check also requires the list not to be idle.
            val itemCount = fragment.presenter.itemCount

            val patternPosition = mLayoutManager.findLastCompletelyVisibleItemPosition()

            // Request the next page when the third-to-last item is fully visible during a scroll.
            if (patternPosition  == itemCount - 3 && fragment.totalPages != 0) {

                // The flag is set before the request so that further scroll events cannot start a
                // second load until it is reset.
                fragment.isLoadingMore = true
                fragment.viewModel.loadPage(fragment.currentPage)

            }
        }
    }
}
