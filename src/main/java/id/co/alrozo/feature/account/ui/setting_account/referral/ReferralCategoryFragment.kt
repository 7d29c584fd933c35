/*
 * Lists the invited referrals of one category in a pull-to-refresh list, capped at a per-fragment
 * item count. onViewCreated reads its arguments, attaches InvitedAdapter and observes two view
 * models: a fragment-scoped one for loaded data and an activity-scoped one for tab selection.
 * updateItems merges each response into items and redraws the list, the progress bar and the empty
 * text.
 */
package id.co.alrozo.feature.account.ui.setting_account.referral

import app.account.registration.AccountViewModel
import app.main2.BaseFragment
import app.invited.model.InvitedCategory
import config.Constants
import ui.binding.ListRefreshBinding as FragmentReferralInvitedBinding
import account.referral.InvitedAdapter
import app.referral.DownLineResponse
import app.referral.ReferralInvitedModel
import app.referral.invited.ReferralCategoryScrollTask
import app.referral.invited.ReferralCategoryViewModel
import app.referral.invited.ReferralCategoryViewModelFactory
import app.referral.invited.ReferralViewModel2
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class ReferralCategoryFragment : BaseFragment<FragmentReferralInvitedBinding>() {

    var category = InvitedCategory.AllCategory.ALL.label
    var maxItem = Constants.codeDefault

    lateinit var adapter : InvitedAdapter

    val categoryViewModel by activityViewModels<ReferralViewModel2>()
    /**
     * Scoped to this fragment, unlike categoryViewModel, which is shared across the activity. Its
     * factory wraps an AccountViewModel built on a repository that uses the host context.
     */
    val invitedViewModel by viewModels<ReferralCategoryViewModel>({ this }) {
        AccountViewModel(AccountRepositoryImpl(requireHostContext())).let(::ReferralCategoryViewModelFactory)
    }

    private val items = arrayListOf<ReferralInvitedModel>()

    override fun createBinding(): FragmentReferralInvitedBinding = FragmentReferralInvitedBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        category = arguments?.getString("CATEGORY_KEY") ?: InvitedCategory.AllCategory.ALL.label
        // Bundle.getInt yields 0 for a missing key, so the fallback applies only when there are no
        // arguments at all; a cap of 0 then shows no items.
        maxItem = arguments?.getInt("MAX_ITEM_KEY") ?: Constants.codeDefault

        // Clears items left from an earlier view of the same fragment instance so they are not
        // shown again.
        items.clear()
        adapter = InvitedAdapter(requireHostContext()).also {
            binding.rvInvited.apply {
                adapter = it
                setHasFixedSize(true)
                itemAnimator = null
            }
        }

        invitedViewModel.categories.observe(viewLifecycleOwner, androidx.lifecycle.Observer(app.referral.invited.CategoryStateObserver(this)))

        // Picking this fragment's tab loads its category, the first time only.
        categoryViewModel.categoryObservable.observe(viewLifecycleOwner, androidx.lifecycle.Observer(app.referral.invited.CategorySelectionAction(this)))

        // Pulling to refresh only resets the screen to a loading state and empties the adapter; it
        // loads nothing itself.
        binding.root.setOnRefreshListener {
            binding.tvEmptyList.visibility = View.GONE
            binding.pbInvited.visibility = View.VISIBLE
            binding.rvInvited.visibility = View.GONE
            adapter.submitList(null)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps at most maxItem entries from the response, so maxItem must not be negative, since take
     * rejects negative counts. A refresh replaces items, while other responses are appended. A
     * null response or list leaves items unchanged but still ends the loading state.
     */
    fun updateItems(refresh: Boolean, response: DownLineResponse?) {
        val inviteds = response?.referralInvited?.take(maxItem)

        inviteds?.let {
            if (refresh) items.clear()
            items.addAll(it)
        }

        binding.apply {
            root.isRefreshing = false
            pbInvited.visibility = View.GONE
            tvEmptyList.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            rvInvited.visibility = View.VISIBLE
            // Hands the adapter a copy, so later edits to items don't change the list it holds.
            adapter.submitList(items.toList(),
                ReferralCategoryScrollTask(
                    inviteds,
                    binding,
                    this@ReferralCategoryFragment
                )
            )
        }
    }
}
