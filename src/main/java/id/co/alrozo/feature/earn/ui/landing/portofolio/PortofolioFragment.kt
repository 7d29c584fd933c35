/*
 * Shows the user's portfolio list with a coin filter. createBinding checks eight child views in a
 * fixed order and throws naming the first missing one. onViewCreated reads the selected coin from
 * the arguments and calls refreshFilter, which resets the filter use case, requests page 1 and
 * sets the filter icon. It then builds the adapter and attaches click, scroll, refresh and state
 * handlers, all of which receive this fragment. The public mutable fields serve as state shared
 * with those handlers, and filterLauncher carries the filter screen's result to LandingCallbacks.
 */
package id.co.alrozo.feature.earn.ui.landing.portofolio

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import adapter.StakingListAdapter
import app.main2.BaseFragment
import app.binding2.LoadingListBinding
import contracts.IntentForResultContract
import app.earn.EarnViewModel
import app.earn.SwitchClickListener
import app.earn.TabAndRefreshListener
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.earn.R
import app.landing.LandingCallbacks
import portofolio.AssetClickHandler
import portofolio.PortofolioLoadingHandler
import portofolio.PortofolioScrollListener
import portofolio.PortofolioStateHandler
import portofolio.PortofolioViewModel
import portofolio.PortofolioViewModelFactory
import app.earn.remote.EarnRemoteDataSource
import repository.StakeRepository
import util.ViewLookup

class PortofolioFragment : BaseFragment<LoadingListBinding>() {
    val viewModel by activityViewModels<EarnViewModel>()
    lateinit var adapter: StakingListAdapter
    var isLoaded: Boolean = false
    /**
     * Starts as ""; onViewCreated may set it to null from the arguments, and refreshFilter treats
     * null the same as blank.
     */
    var selectedCoin: String? = ""
    var selectedCoinAsset: String? = ""
    var pageIndex = 0
    /**
     * Not assigned in this class; unless a handler changes it, "" is passed as the type to
     * showDialog.
     */
    var selectedCoinType: String = ""

    var isEmptyStateShown = false
    var isRefreshing = false

    override fun createBinding(): LoadingListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_portofolio, null, false)
        // Id reported in the exception when a required child view is missing
        var missingId = R.id.llEmptyState
        // Same order-tracking as below: each found view narrows missingId to the next one checked.
        val emptyStateLayout = ViewLookup.findChildViewById(R.id.llEmptyState, view) as LinearLayout?
        if (emptyStateLayout != null) {
            missingId = R.id.pbLoading
            val loadingBar = ViewLookup.findChildViewById(R.id.pbLoading, view) as ProgressBar?
            if (loadingBar != null) {
                missingId = R.id.rvPortofolioList
                val recyclerView = ViewLookup.findChildViewById(R.id.rvPortofolioList, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.swipeRefresh
                    val swipeRefresh = ViewLookup.findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = R.id.tvSubtitleEmpty
                        val subtitleEmpty = ViewLookup.findChildViewById(R.id.tvSubtitleEmpty, view) as TextView?
                        if (subtitleEmpty != null) {
                            missingId = R.id.tvTitleEmpty
                            val titleEmpty = ViewLookup.findChildViewById(R.id.tvTitleEmpty, view) as TextView?
                            if (titleEmpty != null) {
                                missingId = R.id.tvTitleFilter
                                val titleFilter = ViewLookup.findChildViewById(R.id.tvTitleFilter, view) as TextView?
                                if (titleFilter != null) {
                                    missingId = R.id.tvTitleMyPortofolio
                                    if ((ViewLookup.findChildViewById(R.id.tvTitleMyPortofolio, view) as TextView?) != null) {
                                        // tvTitleMyPortofolio is only checked for existence and is
                                        // not stored; the root cast throws if the layout root is
                                        // not a ConstraintLayout.
                                        return LoadingListBinding(
                                            view as ConstraintLayout, emptyStateLayout, loadingBar, recyclerView,
                                            swipeRefresh, subtitleEmpty, titleEmpty, titleFilter
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val items: ArrayList<app.portfolio.model.Portfolio> = arrayListOf()
    /**
     * Scoped to this fragment, unlike viewModel above; the factory lambda runs on first access,
     * which is inside refreshFilter, so hostContext must be usable by then.
     */
    val filterViewModel: PortofolioViewModel by viewModels {
        PortofolioViewModelFactory(
            StakeRepository(EarnRemoteDataSource(hostContext))
        )
    }
    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     */
    val filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentForResultContract(),
        LandingCallbacks(this)
    )

    fun refreshFilter() {
        // reset = reloadAll (the page index back to 2), load = showDialog(coin, type, page).
        filterViewModel.useCase.reloadAll()
        // Always asks for page 1; pageIndex is neither read nor reset here.
        viewModel.earnPortfolioUseCase.showDialog(selectedCoin, selectedCoinType, 1)

        // A non-null, non-blank coin shows ic_filter_on; null, "" or whitespace such as "  " shows
        // ic_filter_earn.
        selectedCoin?.let { coin ->
            if (coin.isNotBlank()) {
                binding!!.tvTitleFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_on, 0, 0, 0)
            } else {
                binding!!.tvTitleFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_earn, 0, 0, 0)
            }
        } ?: binding!!.tvTitleFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_earn, 0, 0, 0)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key yields null, replacing the "" default.
        selectedCoin = arguments?.getString("selected_coin")
        selectedCoinAsset = arguments?.getString("selected_coin_asset")
        // Runs before the adapter and listeners exist; it touches the binding and view models
        // only, so this order is valid as written.
        refreshFilter()

        adapter = StakingListAdapter()
        binding!!.recyclerView.adapter = adapter
        binding!!.tvTitleFilter.setOnClickListener(SwitchClickListener(this, 2))
        adapter.onItemClickListener = AssetClickHandler(this)
        binding!!.recyclerView.addOnScrollListener(PortofolioScrollListener(this))
        binding!!.swipeRefresh.setOnRefreshListener(TabAndRefreshListener(this, 2))
        // Two sources feed the screen: portfolioState on the view model shared with the activity,
        // and state on the fragment-scoped filter view model.
        viewModel.portfolioState.observe(viewLifecycleOwner, PortofolioStateHandler(this))
        filterViewModel.state.observe(viewLifecycleOwner, PortofolioLoadingHandler(this))
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_POSITION = 0
        /**
         * Declared as an extension function inside the companion and marked JvmStatic, so Java
         * code calls it as a static method and passes the fragment; the view must exist, or
         * binding!! throws.
         */
        @JvmStatic
        fun PortofolioFragment.setEmptyState(filterNotFound: Boolean) {
            // true shows the not-found title and hides the subtitle; false makes the subtitle
            // visible again and resets both texts, which undoes an earlier not-found state.
            if (filterNotFound) {
                binding!!.tvTitleEmpty.text = getString(R.string.txt_filter_not_found_title)
                binding!!.tvSubtitleEmpty.visibility = View.GONE
            } else {
                binding!!.tvSubtitleEmpty.visibility = View.VISIBLE
                binding!!.tvTitleEmpty.text = getString(R.string.txt_title_empty_state_portfolio_list)
                binding!!.tvSubtitleEmpty.text = getString(R.string.txt_subtitle_empty_state_portfolio_list)
            }
        }

    }
}
