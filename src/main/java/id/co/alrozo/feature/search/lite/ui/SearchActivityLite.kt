/*
 * Runs a market search screen for the Lite feature. It builds the view binding by hand, wires
 * three lists (saved keyword chips, a market list and search results), and attaches a text watcher
 * that feeds two timed actions. It also observes view-model state and the realtime market stream,
 * and subscribes to the market socket unless saved settings disable it. Socket messages arrive
 * through EventBus and are parsed on an IO coroutine into the view model, which then pushes
 * updates back through the observers. Collaborator classes receive this activity and read or write
 * its public fields and adapters.
 */
package id.co.alrozo.feature.search.lite.ui

import kotlinx.coroutines.launch
import search.lite.ui.MarketPairsAdapter
import search.lite.ui.SearchHistoryAdapter
import search.lite.ui.SearchResultPairsAdapter
import search.lite.ui.SpacingDecoration
import app.util.y0_2
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import contract.MarketDetailNavigationContract
import databinding.SearchBarBinding
import helpers.createTimeoutScope
import app.search.history.SearchHistoryStore
import id.co.alrozo.search_lite.R
import market.MarketResponse2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import messages.DataBox
import model.SearchHistoryData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.UserPreferences
import database2.PrefsHelper
import app.market3.MarketRepoProvider
import app.market.search.ClearHistoryClickListener
import app.market.search.ClearTextTouchListener
import app.market.search.FinishOnClickListener
import app.market.search.MarketClickListener
import app.market.search.MarketListUpdater
import app.market.search.MarketSearchMatchAction
import app.market.search.MarketViewModel
import app.market.search.MarketViewModelFactory
import app.market.search.openMarketDetailCoroutine
import app.market.search.parseRealtime
import app.market.search.SearchQueryWatcher
import app.market.search.SearchResultListener
import app.market.search.SearchStateObserver
import app.market.search.SubmitSearchAction
import app.market.search.TrackSearchEventAction
import market.socket.MarketSocketManager

class SearchActivityLite : BaseActivity2<SearchBarBinding>() {

    val viewModel: MarketViewModel by viewModels {
        MarketViewModelFactory(MarketRepoProvider(this))
    }
    var items: List<MarketResponse2> = emptyList()
    var isReady: Boolean = false
    private val cachedItems = ArrayList<MarketResponse2>()
    val searchRepository by lazy {
        SearchHistoryStore(this)
    }

    /**
     * Reads the saved search keywords once, on first access, and keeps only those ending in "idr"
     * (case-insensitive). Later edits to the cache are not reflected here.
     */
    val historyList by lazy {
        val store = searchRepository
        val history = try {
            PrefsHelper.SharedPrefsCache().getCache(
                store.context,
                SearchHistoryData::class.java,
                "SHARED_PREF_KEY_SEARCH_HISTORY",
                "cache_data"
            )
        } catch (e: Exception) {
            // an unreadable cache counts as no history
            null
        }
        // For example, keywords ["BTCIDR", "ethusdt", "ethidr"] become a mutable ["BTCIDR",
        // "ethidr"]. The result is null when there is no cache or no keyword list.
        history?.keywords?.filter { it.endsWith("idr", true) }?.let { it.toMutableList() }
    }

    val trendingAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter()
    }

    @get:JvmName("resultAdapterValue")
    val resultAdapter: SearchResultPairsAdapter by lazy {
        SearchResultPairsAdapter()
    }

    @get:JvmName("historyAdapterValue")
    val historyAdapter: MarketPairsAdapter by lazy {
        MarketPairsAdapter()
    }
    override fun getScreenName(): String = "market_search_lite"

    /**
     * The layout is inflated with no parent, and every required child is checked before the
     * binding is built.
     */
    override fun inflateBinding(): SearchBarBinding {
        val view = layoutInflater.inflate(R.layout.activity_search_lite, null, false)
        // id of the first required child view that is missing
        var missingId = R.id.ablSearch
        run {
            if ((y0_2.t(R.id.ablSearch, view) as AppBarLayout?) == null) return@run
            missingId = R.id.clHistory
            val clHistory = y0_2.t(R.id.clHistory, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clSearch
            if ((y0_2.t(R.id.clSearch, view) as ConstraintLayout?) == null) return@run
            missingId = R.id.clSearchTrending
            if ((y0_2.t(R.id.clSearchTrending, view) as ConstraintLayout?) == null) return@run
            missingId = R.id.etSearch
            val etSearch = y0_2.t(R.id.etSearch, view) as AppCompatEditText? ?: return@run
            missingId = R.id.gLandingSearch
            val gLandingSearch = y0_2.t(R.id.gLandingSearch, view) as Group? ?: return@run
            missingId = R.id.gResultSearch
            val gResultSearch = y0_2.t(R.id.gResultSearch, view) as Group? ?: return@run
            missingId = R.id.gSearchNotFound
            val gSearchNotFound = y0_2.t(R.id.gSearchNotFound, view) as Group? ?: return@run
            missingId = R.id.ivBack
            val ivBack = y0_2.t(R.id.ivBack, view) as ImageView? ?: return@run
            missingId = R.id.ivBadgeFilter
            if ((y0_2.t(R.id.ivBadgeFilter, view) as ImageView?) == null) return@run
            missingId = R.id.ivEmpty
            if ((y0_2.t(R.id.ivEmpty, view) as ImageView?) == null) return@run
            missingId = R.id.ivFilter
            if ((y0_2.t(R.id.ivFilter, view) as ImageView?) == null) return@run
            missingId = R.id.rvHistorySearch
            val rvHistorySearch = y0_2.t(R.id.rvHistorySearch, view) as RecyclerView? ?: return@run
            missingId = R.id.rvResultSearch
            val rvResultSearch = y0_2.t(R.id.rvResultSearch, view) as RecyclerView? ?: return@run
            missingId = R.id.rvTrendingSearch
            val rvTrendingSearch = y0_2.t(R.id.rvTrendingSearch, view) as RecyclerView? ?: return@run
            missingId = R.id.tvDeleteHistorySearch
            val tvDeleteHistorySearch = y0_2.t(R.id.tvDeleteHistorySearch, view) as TextView? ?: return@run
            missingId = R.id.tvSubtitleSearchNotFound
            if ((y0_2.t(R.id.tvSubtitleSearchNotFound, view) as TextView?) == null) return@run
            missingId = R.id.tvTitleHistorySearch
            if ((y0_2.t(R.id.tvTitleHistorySearch, view) as TextView?) == null) return@run
            missingId = R.id.tvTitleResultSearch
            if ((y0_2.t(R.id.tvTitleResultSearch, view) as TextView?) == null) return@run
            missingId = R.id.tvTitleSearchNotFound
            if ((y0_2.t(R.id.tvTitleSearchNotFound, view) as TextView?) == null) return@run
            missingId = R.id.tvTitleTrendingSearch
            if ((y0_2.t(R.id.tvTitleTrendingSearch, view) as TextView?) == null) return@run
            // This return leaves inflateBinding itself, not just the run block, so the throw below
            // is reached only when some lookup failed. The root view is cast to ConstraintLayout,
            // and the cast throws if the layout root is another type.
            return SearchBarBinding(
                view as ConstraintLayout,
                clHistory,
                etSearch,
                gLandingSearch,
                gResultSearch,
                gSearchNotFound,
                ivBack,
                rvHistorySearch,
                rvResultSearch,
                rvTrendingSearch,
                tvDeleteHistorySearch
            )
        }
        // Turns the failing id into its resource name, so the exception message names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun finishActivity() {
        finish()
    }

    fun getHistoryAdapter(): MarketPairsAdapter = historyAdapter

    fun getResultAdapter(): SearchResultPairsAdapter = resultAdapter

    /**
     * Sends one analytics event with a single "pair" string parameter. The event name is passed
     * through unchanged.
     */
    fun logAnalyticsEvent(pair: String, event: String) {
        val params = mapOf(
            "pair" to pair
        )
        val analytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        for (key in params.keys) {
            bundle.putString(key, params[key].toString())
        }
        analytics.logEvent(event, bundle)
    }

    // ========== LIFECYCLE ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            /** Rv history trending search */
            val layoutManager = FlexboxLayoutManager(this@SearchActivityLite, 0).apply {
                justifyContent = 0
                alignItems = 0
            }
            rvHistorySearch.layoutManager = layoutManager
            // This list shows the saved keyword chips from historyList in a flex layout with
            // spacing between items.
            rvHistorySearch.adapter = trendingAdapter
            rvHistorySearch.addItemDecoration(SpacingDecoration())
            // Tapping a keyword chip hands it to MarketSearchMatchAction.
            trendingAdapter.onItemClick = MarketSearchMatchAction(this@SearchActivityLite)

            /** Rv trending search*/
            rvTrendingSearch.adapter = historyAdapter
            // With no item animator, rows are redrawn in place when the list is resubmitted,
            // without change animations.
            rvTrendingSearch.itemAnimator = null
            historyAdapter.listener = MarketClickListener(this@SearchActivityLite)

            /** Rv result search */
            rvResultSearch.adapter = resultAdapter
            rvResultSearch.itemAnimator = null
            // The result adapter reports through this listener, which gets the binding so it can
            // switch the visible groups.
            resultAdapter.emptyListener =
                SearchResultListener(this@SearchActivityLite, binding)

            /** For init history trending search - only IDR */
            trendingAdapter.submitList(historyList)

            /** Back to previous market page */
            ivBack.setOnClickListener(FinishOnClickListener(this@SearchActivityLite))

            /** For show/hide layout history trending search when user open or close search activity */
            clHistory.isVisible = historyList.isNullOrEmpty().not()

            /** Delete search history */
            tvDeleteHistorySearch.setOnClickListener(
                ClearHistoryClickListener(
                    this@SearchActivityLite,
                    binding
                )
            )

            // This handle is created with the helper's default timeout, while the result update
            // below uses 300. Both handles go to the watcher, which decides when to call them.
            val trackDebouncedSearch =
                createTimeoutScope(
                    action = TrackSearchEventAction(this@SearchActivityLite)
                )

            val updateAdapter =
                createTimeoutScope(
                    timeout = 300,
                    action = SubmitSearchAction(this@SearchActivityLite)
                )

            // Every edit to the search field passes through this watcher, which holds the binding
            // and both timed actions.
            etSearch.addTextChangedListener(
                SearchQueryWatcher(
                    this@SearchActivityLite,
                    binding,
                    updateAdapter,
                    trackDebouncedSearch
                )
            )
            // Touches on the search field are handled by ClearTextTouchListener.
            etSearch.setOnTouchListener(
                ClearTextTouchListener(
                    this@SearchActivityLite,
                    binding
                )
            )
        }

        // Both observers are bound to this activity's lifecycle, so they receive updates only
        // while it is active and are removed on destroy.
        with(viewModel) {
            val stateObserver = SearchStateObserver(this@SearchActivityLite)
            marketState.observe(this@SearchActivityLite, androidx.lifecycle.Observer(stateObserver))
            val marketListUpdater = MarketListUpdater(this@SearchActivityLite)
            realtimeLiveData.observe(this@SearchActivityLite, marketListUpdater)
        }
        // A missing or unreadable settings cache leaves settings null.
        val settings = try {
            PrefsHelper.SharedPrefsCache().getCache(
                this,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            )
        } catch (e: Exception) {
            // an unreadable cache counts as no settings
            null
        }
        // With no settings the screen subscribes. With settings, it subscribes only if
        // isRealtimeEnabled is true; a null flag means no subscription.
        val shouldSubscribe = if (settings != null) settings.isRealtimeEnabled ?: false else true
        if (shouldSubscribe) {
            // The flag passed here is the same value that onMessageEvent checks before it parses
            // any message.
            MarketSocketManager.subscribeForActivity(
                this, "",
                "FLAG_CURRENT_ACTIVITY_MARKET"
            )
        }
    }
    // ========== LIFECYCLE ==========

    // ========== REALTIME MARKET ==========
    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen returns to the foreground. EventBus throws if the
        // same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only on destroy keeps events arriving while the screen is stopped.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataBox) {
        val realtimeRawData = event.data
        // Messages are dropped unless the socket's current-activity flag is the market flag and
        // the payload is present.
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_MARKET" && realtimeRawData != null) {
            // Each message gets a new IO scope, so parsing stays off the main thread and its
            // results reach the screen through the view model.
            CoroutineScope(Dispatchers.IO).launch { parseRealtime(realtimeRawData, viewModel) }
        }
    }
    // ========== REALTIME MARKET ==========

    fun filterIdrItems(items: List<MarketResponse2>): ArrayList<MarketResponse2> {
        // Copies into a new list only the items whose baseCurrency equals "idr" in any case. For
        // example, bases ["IDR", "usdt", "idr"] keep the first and third items, and the input list
        // is left untouched.
        val mIdrItems = arrayListOf<MarketResponse2>()
        items.filterTo(mIdrItems) { it.baseCurrency.equals("idr", true) }
        return mIdrItems
    }

    fun filterUsdtItems(items: ArrayList<MarketResponse2>): ArrayList<MarketResponse2> {
        val mUsdtItems = arrayListOf<MarketResponse2>()
        // Uses the same copy rule with "usdt", so "USDT" also matches.
        items.filterTo(mUsdtItems) { it.baseCurrency.equals("usdt", true) }
        return mUsdtItems
    }

    fun openMarketDetail(data: MarketResponse2) {
        // Only the id, symbol, description and name are carried into the navigation contract.
        val extra = MarketDetailNavigationContract(
            id = data.id,
            symbol = data.symbol,
            desc = data.desc,
            assetName = data.name
        )
        // Launches the navigation coroutine, then finishes the activity right away without waiting
        // for that coroutine to complete.
        y0_2.B(this).launch { openMarketDetailCoroutine(this@SearchActivityLite, extra) }
        finish()
    }
}
