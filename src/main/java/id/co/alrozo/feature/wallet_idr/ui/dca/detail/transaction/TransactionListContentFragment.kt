/*
 * Shows the transaction history list for one item, using the id passed in the fragment arguments
 * and the currency and coin id from the activity's detail data. onViewCreated sets up the adapter
 * and then hands this fragment to a click listener, a scroll listener and three LiveData
 * observers, so those helpers share its public fields. Those fields are the adapter, the paging
 * counters and the transactions list. createBinding must succeed before binding is used: it checks
 * the required views in order and throws, naming the first one that is absent.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.main2.BaseFragment
import app.ui.binding2.ProgressListBinding
import lansavia.AdapterUpdateObserver
import lansavia.PaginationScrollListener
import lansavia.RefreshObserver
import lansavia.TransactionItemListener
import lansavia.TransactionStateObserver
import lansavia.TransactionsViewModel
import app.deposit.adapter.TransactionHistoryAdapter
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailViewModelFactory
import id.co.alrozo.wallet_idr.R
import id.co.alrozo.wallet_idr.R.id as ResourceIds
import dca.detail.DetailInvestmentViewModel
import util.findChildViewById

class TransactionListContentFragment : BaseFragment<ProgressListBinding>() {

    /**
     * Scoped to the host activity, so it holds the same instance the activity and its other
     * fragments use. Its detail supplies the adapter's currency and coin id.
     */
    val listViewModel: DetailInvestmentViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built through DetailViewModelFactory with the fragment's
     * context, so it is recreated with a new fragment instance.
     */
    val detailViewModel: TransactionsViewModel by viewModels {
        DetailViewModelFactory.FACTORY.create(requireContext())
    }

    /**
     * Stays null when the fragment has no arguments. When arguments exist but lack the key,
     * Bundle.getInt gives 0.
     */
    var dcaId: Int? = null

    lateinit var adapter: TransactionHistoryAdapter
    var pageIndex = 0
    var isLoadingMore = false
    var isLastPage = false
    val transactions = arrayListOf<app.dca.model.DcaListTransactionModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { dcaId = it.getInt("key_dca_id") }
        binding.recyclerView.setHasFixedSize(true)

        // If listViewModel.detail is still null at this point, both constructor values become
        // empty strings and are not refreshed later here.
        adapter = TransactionHistoryAdapter(
            listViewModel.detail?.currency ?: "",
            listViewModel.detail?.coinId ?: ""
        )
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener = TransactionItemListener(this)

        binding.recyclerView.addOnScrollListener(PaginationScrollListener(this))
        // Every observer is bound to viewLifecycleOwner, so it stops receiving updates when the
        // view is destroyed, even if the fragment itself lives on.
        listViewModel.cancelResult.observe(viewLifecycleOwner, AdapterUpdateObserver(this))
        listViewModel.loadingLiveData.observe(viewLifecycleOwner, RefreshObserver(this))
        detailViewModel.state.observe(viewLifecycleOwner, TransactionStateObserver(this))
    }

    override fun createBinding(): ProgressListBinding {
        // The view is inflated with no parent and is not attached, so the root's layout params do
        // not come from a container.
        val view = layoutInflater.inflate(R.layout.fragment_transaction_list_content, null, false)
        // id of the first required view that could not be found
        var missingId = ResourceIds.llEmptyList
        // missingId is moved forward before each lookup, so the thrown message names the first
        // absent view. For example, if pbLoading is missing, the error reports pbLoading.
        val emptyListLayout = findChildViewById(ResourceIds.llEmptyList, view) as LinearLayout?
        if (emptyListLayout != null) {
            missingId = ResourceIds.pbLoading
            val progressBar = findChildViewById(ResourceIds.pbLoading, view) as ProgressBar?
            if (progressBar != null) {
                missingId = ResourceIds.rlList
                // rlList and the two empty-list text views are only checked for existence; they
                // are not passed into ProgressListBinding.
                if (findChildViewById(ResourceIds.rlList, view) as RelativeLayout? != null) {
                    missingId = ResourceIds.rvTransactionList
                    val recyclerView = findChildViewById(ResourceIds.rvTransactionList, view) as androidx.recyclerview.widget.RecyclerView?
                    if (recyclerView != null) {
                        missingId = ResourceIds.tvDescriptionEmptyList
                        if (findChildViewById(ResourceIds.tvDescriptionEmptyList, view) as TextView? != null) {
                            missingId = ResourceIds.tvTitleEmptyList
                            if (findChildViewById(ResourceIds.tvTitleEmptyList, view) as TextView? != null) {
                                // The layout root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return ProgressListBinding(view as LinearLayout, emptyListLayout, progressBar, recyclerView)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form of the id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val NO_VALUE = 0
    }

}
