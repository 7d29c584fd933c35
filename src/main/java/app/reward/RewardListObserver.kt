/*
 * Renders the paged staking-reward list of RewardPortofolioContentFragment from each ApiResult it
 * observes. Success pages are appended to the fragment's rewards, and page 1 or lower clears them
 * first. The adapter then receives a fresh copy of the list. An empty first page shows the empty
 * container instead of the list.
 */
package app.reward

import android.view.View
import app.api4.ApiResult
import app.binding2.DualListBinding
import data.stakingreward.StakingHistory
import id.co.alrozo.feature.earn.ui.detail.reward.RewardPortofolioContentFragment

class RewardListObserver(val fragment: RewardPortofolioContentFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Failure and null results fall through every branch and leave the screen unchanged.
        val status = value as ApiResult<*>?
        if (status is ApiResult.Empty) {
            // loading state
        } else if (status is ApiResult.Success) {
            val result = status.data as List<StakingHistory>?
            if (result != null) {
                // An empty later page takes the else path, so nothing is added and the list stays
                // visible.
                if (result.isEmpty() && fragment.page <= 1) {
                    (fragment.binding as DualListBinding).container.visibility = View.VISIBLE
                    (fragment.binding as DualListBinding).recyclerView.visibility = View.GONE
                } else {
                    (fragment.binding as DualListBinding).container.visibility = View.GONE
                    (fragment.binding as DualListBinding).recyclerView.visibility = View.VISIBLE
                    if (fragment.page <= 1) {
                        fragment.rewards.clear()
                    }
                    fragment.rewards.addAll(result)
                    // filterIsInstance hands the adapter a new list, so later changes to rewards do not
                    // change the submitted one.
                    fragment.adapter.submitList(fragment.rewards.filterIsInstance<StakingHistory>())
                }
            }
        }
    }
}
