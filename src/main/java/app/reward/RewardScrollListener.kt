/*
 * Requests the next reward page once the list is scrolled to its end. The last item must be fully
 * visible, the list unable to scroll further down, rewards non-empty and hasMore set. It then
 * increments the fragment's page and asks the use case for that page with the same stakeId, and
 * RewardListObserver appends the result.
 */
package app.reward

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.earn.ui.detail.reward.RewardPortofolioContentFragment

class RewardScrollListener(val fragment: RewardPortofolioContentFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val isLastVisible = lm.findLastCompletelyVisibleItemPosition() == fragment.rewards.size - 1
        if (isLastVisible && !recyclerView.canScrollVertically(1)) {
            if (fragment.rewards.size > 0) {
                if (fragment.hasMore) {
                    fragment.page++
                    fragment.viewModel.useCase.setSelection(fragment.page, fragment.stakeId)
                }
            }
        }
    }
}
