/*
 * Shows a searchable list of market stocks with loading, error, not-found and content states. The
 * view binding is built by hand from the layout, and creation fails if a required child view is
 * missing. The list adapter is built on first access and is attached again whenever the view is
 * re-created. While the view exists, the fragment observes the market list and price update
 * streams of SearchNavigator through lambda objects that receive this fragment. From onStart until
 * onDestroy it is registered on EventBus and forwards socket data to SearchNavigator. Searches
 * filter the cached full list and swap between the content and empty layouts.
 */
package id.co.alrozo.usstock.common.component.market_list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import app.marketlist.MarketListAdapter
import app.util.findChildViewById
import app.util.runIfAttached
import binding.ProfessionLayoutBinding
import id.co.alrozo.R
import app.search.SearchNavigator
import marketlist.MarketListPriceUpdateLambda
import marketlist.SetMarketListLambda
import messages.DataWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stock.market.model.MarketStockResponse
import tracking.ActivityTracker
import java.util.Locale

class MarketListFragmentComponent : BaseFragment<ProfessionLayoutBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Full cached list that filterList searches. While it holds items, showError does nothing.
     */
    var allItems: ArrayList<MarketStockResponse>? = arrayListOf()
    /**
     * Holds the last non-empty match set. filterList clears it first and refills it only when
     * something matched, so it is left empty after a search that finds nothing.
     */
    var filteredItems: ArrayList<MarketStockResponse>? = arrayListOf()
    /**
     * The JVM name keeps the generated getter from clashing with the explicit getSearchKey()
     * below.
     */
    @get:JvmName("searchKeyValue")
    var searchKey = ""

    /**
     * Lazy because building the adapter touches binding.listView, so the first access must come
     * after the view exists.
     */
    private val adapterLazy = lazy { setupListAdapter() }

    /** The list adapter (built on first access), for the market list refresh and price updates. */
    fun getAdapter() = adapterLazy.value

    /** The active search text, as the refresh lambda reads it. */
    fun getSearchKey(): String = searchKey
    /**
     * Controls whether setTitle, showError and showContent may show the subtitle. showLoading
     * always hides it.
     */
    var titleVisible = true

    /**
     * The listener is stored on the adapter and also drives the retry button through onRetry.
     */
    fun setListener(listener: ItemListener) {
        runIfAttached {
            adapterLazy.value.listener = listener
            binding.submitButton.setOnClickListener { listener.onRetry() }
        }
    }

    fun setTitle(titleText: String?) {
        // A null or empty title only hides the subtitle and leaves its previous text in place.
        if (titleText.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.GONE
            return
        }

        binding.subtitleText.text = titleText
        binding.subtitleText.visibility = if (titleVisible) View.VISIBLE else View.GONE
    }

    /**
     * filterList also uses this state for "not found", replacing the empty-layout texts
     * afterwards.
     */
    fun showLoading() {
        binding.contentLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
    }

    fun showError() {
        // The error page appears only when no items are cached, so a failed refresh keeps an
        // existing list on screen.
        if (!allItems.isNullOrEmpty()) return
        binding.contentLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.iconImage.setImageResource(R.drawable.ic_error_page)
        binding.footerText.text = mContext.resources.getString(R.string.market_error_title)
        binding.titleText.text = mContext.resources.getString(R.string.market_error_desc)
        binding.submitButton.visibility = View.VISIBLE
        binding.subtitleText.visibility = if (titleVisible) View.VISIBLE else View.GONE
    }

    fun showContent() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
        binding.subtitleText.visibility = if (titleVisible) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A re-created view gets the already built adapter attached to its new listView.
        if (adapterLazy.isInitialized()) attachListAdapter(adapterLazy.value)
        SearchNavigator.marketStocks.observe(viewLifecycleOwner, SetMarketListLambda(this))
        SearchNavigator.priceUpdates.observe(viewLifecycleOwner, MarketListPriceUpdateLambda(this))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Registration happens in onStart and removal only here, so events still arrive while the
        // fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    // Socket data is forwarded only while the US stock market screen is the current one
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress(names = ["unused"])
    fun onMessageEvent(event: DataWrapper) {
        // Data is forwarded only when the tracked current activity equals this flag and the
        // payload is not blank.
        if (ActivityTracker.currentActivity == "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET" && !event.data.isBlank()) {
            SearchNavigator.handleSocketMessage(event.data)
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart can run several times before onDestroy, so registration is guarded to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun createBinding(): ProfessionLayoutBinding {
        val view = layoutInflater.inflate(R.layout.component_market_list_usstock, null, false)
        // Id of the first required child view that is missing from the layout
        var missingId = R.id.btnTryAgain
        run bind@{
            val submitButton = findChildViewById(R.id.btnTryAgain, view) as Button? ?: return@bind
            missingId = R.id.glMarket
            // Presence is required, but the guideline and the sort texts are not kept in the
            // binding.
            if ((findChildViewById(R.id.glMarket, view) as Guideline?) == null) return@bind
            missingId = R.id.ivEmpty
            val iconImage = findChildViewById(R.id.ivEmpty, view) as ImageView? ?: return@bind
            missingId = R.id.llMarketContent
            val contentLayout = findChildViewById(R.id.llMarketContent, view) as LinearLayout? ?: return@bind
            missingId = R.id.llMarketEmpty
            val emptyLayout = findChildViewById(R.id.llMarketEmpty, view) as LinearLayout? ?: return@bind
            val rootLayout = view as LinearLayout
            missingId = R.id.rvAssetStock
            val listView = findChildViewById(R.id.rvAssetStock, view) as RecyclerView? ?: return@bind
            missingId = R.id.tvDescEmpty
            val titleText = findChildViewById(R.id.tvDescEmpty, view) as TextView? ?: return@bind
            missingId = R.id.tvSortChangeStock
            if ((findChildViewById(R.id.tvSortChangeStock, view) as TextView?) == null) return@bind
            missingId = R.id.tvSortNameStock
            if ((findChildViewById(R.id.tvSortNameStock, view) as TextView?) == null) return@bind
            missingId = R.id.tvSortPriceStock
            if ((findChildViewById(R.id.tvSortPriceStock, view) as TextView?) == null) return@bind
            missingId = R.id.tvTitle
            val subtitleText = findChildViewById(R.id.tvTitle, view) as TextView? ?: return@bind
            missingId = R.id.tvTitleEmpty
            val footerText = findChildViewById(R.id.tvTitleEmpty, view) as TextView? ?: return@bind
            return ProfessionLayoutBinding(
                rootLayout, submitButton, iconImage, contentLayout, emptyLayout,
                listView, titleText, subtitleText, footerText
            )
        }
        // Reached only when a lookup inside bind returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun setupListAdapter(): MarketListAdapter {
        val adapter = MarketListAdapter()
        attachListAdapter(adapter)
        return adapter
    }

    private fun attachListAdapter(adapter: MarketListAdapter) {
        binding.listView.also {
            it.adapter = adapter
            // A new layout manager is made on each attach, because RecyclerView does not allow one
            // manager to serve two RecyclerViews.
            it.layoutManager = LinearLayoutManager(requireContext())
            // Disables item change animations for this list.
            it.itemAnimator = null
        }
    }

    /**
     * Only symbol and name are lowercased, not the key. For example, "aa" matches symbol "AAPL",
     * but "AA" matches nothing.
     */
    fun filterList(key: String) {
        searchKey = key
        val filtered = arrayListOf<MarketStockResponse>()
        filteredItems?.clear()

        // A null allItems yields no matches and therefore the not-found state.
        allItems?.forEach { item ->
            val symbolMatch = item.symbol
                ?.lowercase(Locale.ROOT)?.contains(key) == true

            if (symbolMatch || item.name?.lowercase(Locale.ROOT)?.contains(key) == true) {
                filtered.add(item)
            }
        }

        // On no match, the adapter keeps its previous list; only the layouts and texts change.
        if (filtered.isEmpty()) {
            showLoading()
            binding.footerText.text =
                mContext.resources.getString(R.string.market_not_found_title)
            binding.titleText.text =
                mContext.resources.getString(R.string.market_not_found_desc)
        } else {
            // An empty key shows the market title, and any other key shows the search title. For
            // example, key "" gives title_market.
            var text = mContext.resources.getString(R.string.title_market)
            if (key.isNotEmpty()) {
                text = mContext.resources.getString(R.string.market_search_title)
            }
            setTitle(text)
            showContent()
            // The adapter gets its own list instance, separate from filteredItems.
            adapterLazy.value.submitList(filtered)
            filteredItems?.addAll(filtered)
        }
    }

    /**
     * onRetry is wired to the retry button, and onItemClick is handed to the adapter through
     * setListener.
     */
    interface ItemListener {
        fun onItemClick(item: MarketStockResponse)

        fun onRetry()
    }

}
