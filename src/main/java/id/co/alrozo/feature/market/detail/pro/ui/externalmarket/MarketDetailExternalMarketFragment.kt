/*
 * Builds the external-market list screen inside the market detail activity. It inflates its
 * layout, checks that every required child view exists and wraps the root in an ErrorListBinding.
 * After the view is created, it fills 20 placeholder items and wires the list's scroll listener
 * and the error page's retry action. It then observes the activity-scoped view model's chart state
 * and count, handing this fragment to each observer. The observers can call showMarketList, which
 * installs a fresh adapter and layout manager holding the given items.
 */
package id.co.alrozo.feature.market.detail.pro.ui.externalmarket

import app.transaction.ui.ExternalMarketAdapter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import market.detail.callbacks.MarketDetailTradeClickListener
import app.ui.bindings.ErrorListBinding
import id.co.alrozo.core.core_common.shared_component.errorpage.ErrorPage
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import market.detail.externalmarket.ExternalMarketPairObserver
import market.detail.externalmarket.ExternalMarketScrollListener
import market.detail.externalmarket.ExternalMarketStateObserver
import app.market7.MarketDetailExternalMarketItem
import app.util.ViewFinder

internal class MarketDetailExternalMarketFragment : BaseFragment<ViewBinding>() {

    var externalMarketAdapter: ExternalMarketAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    var placeholderItems = ArrayList<MarketDetailExternalMarketItem>()
    /**
     * activityViewModels shares one instance with the host activity, so this fragment sees the
     * same LiveData the activity's loads post to.
     */
    val viewModel by activityViewModels<MarketDetailActivityViewModel>()

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_detail_externalmarket_pro, null, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.constraintLayout2
        if (ViewFinder.findChildViewById(R.id.constraintLayout2, view) as ConstraintLayout? != null) {
            missingId = R.id.lyErrorLoadExternal
            val errorPage = ViewFinder.findChildViewById(R.id.lyErrorLoadExternal, view) as ErrorPage?
            if (errorPage != null) {
                missingId = R.id.pbExternalMarketLoadMore
                val progressBar = ViewFinder.findChildViewById(R.id.pbExternalMarketLoadMore, view) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.rvMarketList
                    val recyclerView = ViewFinder.findChildViewById(R.id.rvMarketList, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tvMarket
                        if (ViewFinder.findChildViewById(R.id.tvMarket, view) as TextView? != null) {
                            missingId = R.id.tvMarketPriceIdr
                            if (ViewFinder.findChildViewById(R.id.tvMarketPriceIdr, view) as TextView? != null) {
                                missingId = R.id.tvMarketPriceOrigin
                                if (ViewFinder.findChildViewById(R.id.tvMarketPriceOrigin, view) as TextView? != null) {
                                    // The three text views are only checked for presence; the
                                    // binding keeps the root, error page, progress bar and list.
                                    return ErrorListBinding(view as ConstraintLayout, errorPage, progressBar, recyclerView)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, making the exception message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as ErrorListBinding).also {
            // The list is a field that outlives the view, so it is cleared first; otherwise a
            // second onViewCreated would insert 20 more items, giving 40.
            placeholderItems.clear()
            // Drops any adapter left from an earlier view; showMarketList builds a new one.
            externalMarketAdapter = null
            // Indices 0 to 19, so exactly 20 placeholders, each with its price, rates, source and
            // coin reset.
            for (i in INITIAL_POSITION until 20) {
                placeholderItems.add(
                    i, MarketDetailExternalMarketItem().also { item ->
                        item.resetPriceIdr()
                        item.resetRates()
                        item.resetSource()
                        item.resetCoin()
                    }
                )
            }
        }

        (binding!! as ErrorListBinding).recyclerView.also {
            it.setHasFixedSize(true)
            // The scroll listener holds this fragment.
            it.addOnScrollListener(ExternalMarketScrollListener(this))
        }

        (binding!! as ErrorListBinding).errorPage.setOnRetry(MarketDetailTradeClickListener(this, 1))

        // Using viewLifecycleOwner stops delivery once the view is destroyed, so observers never
        // reach a binding that is gone.
        viewModel.chartStateLiveData.observe(
            viewLifecycleOwner,
            ExternalMarketStateObserver(this)
        )

        viewModel.countLive.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer(ExternalMarketPairObserver(this))
        )
    }

    fun showMarketList(items: List<MarketDetailExternalMarketItem>) {
        if ((binding!! as ErrorListBinding).recyclerView != null) {
            // Each call replaces both the adapter and the layout manager, so the last list
            // submitted is the one shown.
            externalMarketAdapter = ExternalMarketAdapter().also { it.submitList(items) }
            layoutManager =
                LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false)

            (binding!! as ErrorListBinding).recyclerView.layoutManager = layoutManager
            (binding!! as ErrorListBinding).recyclerView.adapter = externalMarketAdapter
        }
    }
}
