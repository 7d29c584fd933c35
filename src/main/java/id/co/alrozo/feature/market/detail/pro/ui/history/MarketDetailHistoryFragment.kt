/*
 * Shows a market's order history as a vertical list. onViewCreated attaches a lazily built adapter
 * to the list, then routes the history view model's result and loading streams, and the activity
 * view model's countLive stream, to handler objects that each receive this fragment. A scroll
 * listener and the error page's retry action also receive the fragment. loadHistory sends a
 * request built from the shared base currency and currentPage, and updateEmptyState switches
 * between the empty panel and the list. createBinding must succeed before anything reads binding,
 * because every later use dereferences it with !!.
 */
package id.co.alrozo.feature.market.detail.pro.ui.history

import app.transaction.ui.TransactionAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseFragment
import market.detail.callbacks.MarketDetailActionClickListener
import app.ui.bindings.ListWithProgressBinding as FragmentMarketDetailHistoryBinding
import market.history.HistoryCallback
import market.history.HistoryResultHandler
import market.history.HistoryScrollListener
import market.history.HistoryViewModel
import market.history.HistoryViewModelFactory
import market.history.ProgressVisibilityHandler
import market.history.TabChangeHandler
import id.co.alrozo.core.core_common.shared_component.errorpage.ErrorPage
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import app.orderhistory2.OrderHistoryLoader
import api.request.HistoryRequest
import app.api4.ApiResult
import app.util.ViewFinder

class MarketDetailHistoryFragment : BaseFragment<FragmentMarketDetailHistoryBinding>() {
    @JvmField
    var currentPage = 0
    /**
     * The paging and loading flags are public and mutable, so the collaborators handed this
     * fragment can reach them; this class does not change them itself.
     */
    var previousTotalItemCount = 0
    var isLoading = false
    var pageSize = 10
    var hasMoreData = true

    @JvmField
    var items: ArrayList<trades.HistoryItem> = arrayListOf()
    /**
     * Created on first access, which happens when onViewCreated assigns it to the list.
     */
    val historyAdapter by lazy { TransactionAdapter() }

    /**
     * The factory lambda runs only when the fragment-scoped view model is first created, so the
     * loader is built once per view model, not on every view creation.
     */
    val historyViewModel by viewModels<HistoryViewModel> {
        HistoryViewModelFactory(OrderHistoryLoader(getHostContext()))
    }

    /**
     * Activity-scoped, so this instance is shared with every fragment of the same activity that
     * asks for it.
     */
    val marketDetailViewModel by activityViewModels<MarketDetailActivityViewModel>()

    // Binds the inflated layout by hand, failing on the first required view that is missing.
    override fun createBinding(): FragmentMarketDetailHistoryBinding {
        // Inflated with a null parent and without attaching, so the root is returned alone for the
        // binding to own.
        val view = layoutInflater.inflate(R.layout.fragment_market_detail_history, null, false)
        // Each step sets missingId before its lookup, so a failure reports the first absent view;
        // for example, if clHeader and constraintLayout are found but llEmptyHistory is not, the
        // error names llEmptyHistory.
        var missingId = R.id.clHeader
        // clHeader, constraintLayout and the three column headers are checked for presence but are
        // not passed into the binding.
        if (ViewFinder.findChildViewById(R.id.clHeader, view) as ConstraintLayout? != null) {
            missingId = R.id.constraintLayout
            if (ViewFinder.findChildViewById(R.id.constraintLayout, view) as ConstraintLayout? != null) {
                missingId = R.id.llEmptyHistory
                val llEmptyHistory = ViewFinder.findChildViewById(R.id.llEmptyHistory, view) as LinearLayout?
                if (llEmptyHistory != null) {
                    missingId = R.id.lyErrorComponent
                    val lyErrorComponent = ViewFinder.findChildViewById(R.id.lyErrorComponent, view) as ErrorPage?
                    if (lyErrorComponent != null) {
                        missingId = R.id.pbHistoryLoadMore
                        val pbHistoryLoadMore =
                            ViewFinder.findChildViewById(R.id.pbHistoryLoadMore, view) as ProgressBar?
                        if (pbHistoryLoadMore != null) {
                            missingId = R.id.rvContentHistory
                            val rvContentHistory =
                                ViewFinder.findChildViewById(R.id.rvContentHistory, view) as RecyclerView?
                            if (rvContentHistory != null) {
                                missingId = R.id.tvDescEmptyState
                                val tvDescEmptyState =
                                    ViewFinder.findChildViewById(R.id.tvDescEmptyState, view) as TextView?
                                if (tvDescEmptyState != null) {
                                    missingId = R.id.tvPriceHistory
                                    if (ViewFinder.findChildViewById(R.id.tvPriceHistory, view) as TextView? != null) {
                                        missingId = R.id.tvQuantityHistory
                                        if (ViewFinder.findChildViewById(R.id.tvQuantityHistory, view) as TextView? != null) {
                                            missingId = R.id.tvTimeHistory
                                            if (ViewFinder.findChildViewById(R.id.tvTimeHistory, view) as TextView? != null) {
                                                missingId = R.id.tvTitleEmptyState
                                                val tvTitleEmptyState =
                                                    ViewFinder.findChildViewById(R.id.tvTitleEmptyState, view) as TextView?
                                                if (tvTitleEmptyState != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with another root type fails here with a
                                                    // ClassCastException.
                                                    return FragmentMarketDetailHistoryBinding(
                                                        view as ConstraintLayout,
                                                        llEmptyHistory,
                                                        lyErrorComponent,
                                                        pbHistoryLoadMore,
                                                        rvContentHistory,
                                                        tvDescEmptyState,
                                                        tvTitleEmptyState
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the fully qualified name of the ID, so the message identifies
        // the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as FragmentMarketDetailHistoryBinding).rvContentHistory.apply {
            layoutManager =
                LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false)
            adapter = historyAdapter
            // Tells the list that its own size does not change with adapter content, so item
            // changes do not trigger a full relayout.
            setHasFixedSize(true)
        }

        val resultHandler = HistoryResultHandler(this, historyViewModel)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so handlers
        // never touch a destroyed binding.
        historyViewModel.history.observe(viewLifecycleOwner) {
            resultHandler.invoke(it)
        }

        val progressHandler = ProgressVisibilityHandler(this)
        historyViewModel.loading.observe(viewLifecycleOwner) {
            progressHandler.invoke(it)
        }

        with(marketDetailViewModel) {
            val tabChangeHandler = TabChangeHandler(this@MarketDetailHistoryFragment)
            // countLive comes from the shared activity view model, so changes made elsewhere in
            // the activity reach this fragment.
            countLive.observe(viewLifecycleOwner) {
                tabChangeHandler.invoke(it)
            }
        }

        (binding!! as FragmentMarketDetailHistoryBinding).rvContentHistory
            .addOnScrollListener(HistoryScrollListener(this@MarketDetailHistoryFragment))
        (binding!! as FragmentMarketDetailHistoryBinding).lyErrorComponent.setOnRetry(
            MarketDetailActionClickListener(
                this@MarketDetailHistoryFragment,
                1
            )
        )
    }


    fun loadHistory() {
        // currentPage is sent unchanged as the offset, so a fresh fragment requests offset 0;
        // pageSize is not part of the request.
        val request = HistoryRequest(marketDetailViewModel.baseCurrency, offset = currentPage)
        historyViewModel.run {
            // historyState is set to an Empty result before the request starts, so the previous
            // result is replaced before the callback arrives.
            historyState.value = ApiResult.Empty()
            repository.onResult(request, HistoryCallback(this))
        }
    }

    /**
     * The two views always take opposite states: true shows the empty panel and hides the list
     * with GONE, and false does the reverse.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        (binding!! as FragmentMarketDetailHistoryBinding).apply {
            llEmptyHistory.visibility =
                if (isEmpty) View.VISIBLE else View.GONE
            rvContentHistory.visibility =
                if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /** The screen's default constant, read by its Java click listener. */
        const val defaultValue = 0
    }
}
