/*
 * Shows the reward history of one stake as a paged list. The view model is scoped to this fragment
 * and built on a repository over a remote data source. onViewCreated first attaches the adapter,
 * then starts the first fetch from the stake_id argument. It then hands scrolling to a
 * RewardScrollListener and each rewardsState update to a RewardListObserver, both built on this
 * fragment, so they read and change the fields declared here.
 */
package id.co.alrozo.feature.earn.ui.detail.reward

import adapter.RewardListAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseFragment
import app.binding2.DualListBinding
import id.co.alrozo.earn.R
import app.earn.remote.EarnRemoteDataSource
import repository.StakeDetailsRepository
import app.reward.RewardListObserver
import app.reward.RewardScrollListener
import app.reward.RewardViewModel
import app.reward.RewardViewModelFactory
import util.ViewLookup

class RewardPortofolioContentFragment : BaseFragment<DualListBinding>() {

    val rewards = ArrayList<Any>()
    lateinit var adapter: RewardListAdapter
    var stakeId = ""
    var hasMore = true
    var page = 1

    val viewModel: RewardViewModel by viewModels { RewardViewModelFactory(StakeDetailsRepository(EarnRemoteDataSource(getHostContext()))) }

    override fun createBinding(): DualListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_reward_portofolio_content, null, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.llEmptyState
        val emptyState = ViewLookup.findChildViewById<LinearLayout>(R.id.llEmptyState, view)
        if (emptyState != null) {
            missingId = R.id.rvRewards
            val rewardList = ViewLookup.findChildViewById<RecyclerView>(R.id.rvRewards, view)
            if (rewardList != null) {
                return DualListBinding(view as LinearLayout, emptyState, rewardList)
            }
        }
        // missingId names the first id not found. If llEmptyState exists but rvRewards does not,
        // the message names rvRewards.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RewardListAdapter()
        // The adapter is attached before any fetch or observer, so the first state update already
        // has a list to fill.
        binding.recyclerView.adapter = adapter

        // With no arguments, no fetch starts. A missing stake_id reaches toString as null and
        // becomes the text "null"; the first request always uses page 1.
        arguments?.let {
            stakeId = it.getString("stake_id").toString()
            viewModel.fetchRewards(page, stakeId)
        }

        binding.recyclerView.addOnScrollListener(RewardScrollListener(this))
        viewModel.rewardsState.observe(viewLifecycleOwner, Observer(RewardListObserver(this)))
    }
}
