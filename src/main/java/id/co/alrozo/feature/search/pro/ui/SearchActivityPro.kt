/*
 * Runs a market search screen that shows trending pairs, a chip-style history list read from
 * shared preferences, and results supplied by a view model. Edits in the search field drive two
 * debounced handlers, one delayed by 300 ms, while the view model's loading state and results are
 * observed to update the views. When saved settings allow realtime, the screen subscribes to the
 * socket manager. Between onStart and onDestroy it also receives DataBox events on the main thread
 * and parses each one on the IO dispatcher into the view model. openMarketDetail navigates to a
 * pair's detail screen and closes this one.
 */
package id.co.alrozo.feature.search.pro.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.click.MarketPairsAdapter
import app.click.SearchHistoryAdapter
import app.click.SearchResultPairsAdapter
import app.main2.BaseActivity2
import app.market3.MarketRepoProvider
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import app.util3.SearchHistoryCache
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import contract.MarketDetailNavigationContract
import databinding.SearchFieldBinding
import history.SearchHistoryData
import market.MarketResponse2
import market.socket.MarketSocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import messages.DataBox
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.UserPreferences
import database2.PrefsHelper
import search.market.results.ClearTextTouchListener
import search.market.results.DispatchingClickListener
import search.market.results.FinishActivityClickListener
import search.market.results.PairClickListener
import search.market.results.PairSelectionCallback
import search.market.results.RealtimeParser
import search.market.results.ResultLogger
import search.market.results.ResultsStateListener
import search.market.results.ResultsUpdateHandler
import search.market.results.SearchQueryWatcher
import search.market.results.SearchStateObserver
import search.market.results.SearchSubmitHandler
import search.market.results.SearchViewModel
import search.market.results.SearchViewModelFactory
import kotlinx.coroutines.launch

class SearchActivityPro : BaseActivity2<SearchFieldBinding>() {

    private val screenName: String = "market_search_pro"

    /**
     * The view model is built by the factory around a repository provider for this activity and is
     * scoped to the activity through viewModels.
     */
    private val searchViewModel: SearchViewModel by viewModels {
        SearchViewModelFactory(MarketRepoProvider(this))
    }

    private val pairsAdapterLazy: Lazy<MarketPairsAdapter> = lazy {
        MarketPairsAdapter()
    }


    /**
     * Only the cache's context is used, as the context for the preference read that loads the
     * saved history.
     */
    val cacheRepositoryLazy = lazy { SearchHistoryCache(this) }

    /**
     * Reads the saved history once, on first access, so both uses in onCreate share one read. Any
     * exception from the read or the cast is swallowed, so a missing or unreadable entry yields
     * null instead of crashing the screen.
     */
    private val cachedHistoryLazy = lazy {
        val cache = cacheRepositoryLazy.value
        var historyData: SearchHistoryData? = null
        try {
            historyData = PrefsHelper.SharedPrefsCache().getObject(
                cache.context,
                SearchHistoryData::class.java,
                "SHARED_PREF_KEY_SEARCH_HISTORY",
                "cache_data"
            ) as SearchHistoryData?
        } catch (e: Exception) {
        }
        historyData?.history
    }

    var searchResults: List<MarketResponse2?> = emptyList()

    init {
        ArrayList<MarketResponse2>()
    }

    lateinit var searchHistoryAdapter: SearchHistoryAdapter
    lateinit var searchResultPairsAdapter: SearchResultPairsAdapter

    var isSearchPending: Boolean = false




    override fun getScreenName(): String {
        return screenName
    }

    override fun inflateBinding() = SearchFieldBinding.inflate(layoutInflater)

    override fun finishActivity() {
        finish()
    }

    /**
     * Each parameter value is converted with toString, so a null pair is logged as the text "null"
     * rather than being left out; for example, trackEvent(null, "x") sends pair = "null".
     */
    fun trackEvent(pair: String?, eventName: String) {
        val eventParams = mapOf("pair" to pair)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle()
        for (key in eventParams.keys) {
            params.putString(key, eventParams[key].toString())
        }

        firebaseAnalytics.logEvent(eventName, params)
    }

    /**
     * A missing or empty "called_from" extra falls back to "1". After this line the local intent
     * holds the navigation contract, not the activity's launch intent.
     */
    fun openMarketDetail(data: MarketResponse2) {
        val calledFrom = intent.getStringExtra("called_from").orEmpty()
        val intent = MarketDetailNavigationContract(
            data.id,
            data.symbol,
            calledFrom.ifEmpty { "1" },
            data.desc,
            data.name
        )
        NavigationHelper.navigateWithModel(
            this@SearchActivityPro,
            intent.getDestinationClass(true), intent.toJSON(), null
        )
        // Finishing after navigating means going back from the detail screen skips this search
        // screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchHistoryAdapter = SearchHistoryAdapter(PairSelectionCallback(this))

        // The first access to pairsAdapter creates the adapter through its lazy holder, and the
        // click listener is then set on that same instance.
        binding.rvTrendingSearch.adapter = pairsAdapter
        binding.rvTrendingSearch.itemAnimator = null
        pairsAdapter.onItemClickListener = PairClickListener(this)

        searchResultPairsAdapter = SearchResultPairsAdapter(ResultsStateListener(this, binding))

        // Setup SearchHistoryAdapter
        binding.rvHistorySearch.layoutManager = FlexboxLayoutManager(
            this@SearchActivityPro, FlexDirection.ROW
        ).apply {
            justifyContent = 0
            alignItems = 0
        }
        binding.rvHistorySearch.adapter = searchHistoryAdapter

        // Setup SearchResultAdapter
        binding.rvResultSearch.adapter = searchResultPairsAdapter
        binding.rvResultSearch.itemAnimator = null

        // The same cached value also decides the visibility of the history section below, so
        // preferences are read only once.
        searchHistoryAdapter.submitList(cachedHistoryLazy.value)

        binding.ivBack.setOnClickListener(FinishActivityClickListener(this))

        val history = cachedHistoryLazy.value
        // Hidden when the stored history is empty, missing or unreadable.
        binding.clHistory.visibility =
            if (history.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.tvDeleteHistorySearch.setOnClickListener(
            DispatchingClickListener(0, binding, this)
        )

        // Debounced handlers driven by edits of the search input.
        val debouncedLogger =
            CommonHelpers.createTimeoutScope(action = ResultLogger(this))
        // The logger relies on the helper's default delay, while the submit handler waits 300 ms
        // after the last edit.
        val debouncedRunner = CommonHelpers.createTimeoutScope(
            delayMillis = 300L, action = SearchSubmitHandler(this)
        )

        binding.etSearch.addTextChangedListener(
            SearchQueryWatcher(
                this, binding, debouncedRunner, debouncedLogger
            )
        )

        binding.etSearch.setOnTouchListener(ClearTextTouchListener(this, binding))


        // The handler is typed for a nullable payload; the states are the same objects, only the
        // type argument differs, so it is handed each state as is.
        @Suppress("UNCHECKED_CAST")
        val searchStateHandler = SearchStateObserver(this) as (Any?) -> Unit
        // Observing with this activity as lifecycle owner delivers states only while the screen is
        // started and stops them on destroy.
        searchViewModel.loadingState.observe(this@SearchActivityPro) { state -> searchStateHandler(state) }

        searchViewModel.results.observe(
            this@SearchActivityPro,
            Observer(ResultsUpdateHandler(this))
        )

        var mapUserSettings: UserPreferences? = null
        // Realtime updates stay on unless saved settings turn them off
        var isEnableRealtime = true
        // A failed read leaves mapUserSettings null, so realtime stays enabled.
        try {
            mapUserSettings = PrefsHelper.SharedPrefsCache().getObject(
                this@SearchActivityPro,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            ) as UserPreferences?
        } catch (e: Exception) {
        }


        if (mapUserSettings != null) {
            // Saved settings enable realtime only when the flag is exactly true, so a stored null
            // or false turns it off; for example, settings with isRealtimeEnabled = null give
            // isEnableRealtime = false.
            isEnableRealtime = mapUserSettings.isRealtimeEnabled == true
        }

        if (isEnableRealtime) {
            MarketSocketManager.currentActivity
            // The flag passed here is the same string that onMessageEvent compares against before
            // handling an event.
            MarketSocketManager.subscribeForActivity(
                this@SearchActivityPro, "", "FLAG_CURRENT_ACTIVITY_MARKET"
            )
        }
    }

    val pairsAdapter: MarketPairsAdapter
        get() = pairsAdapterLazy.value

    public override fun onDestroy() {
        super.onDestroy()
        // Unregistering here, not in onStop, keeps events arriving while the screen is stopped but
        // not yet destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataBox) {
        val realtimeData = event.data
        // Events are ignored unless the socket manager still marks this market flag as current and
        // the payload is not null.
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_MARKET" && realtimeData != null) {
            // Parsing runs on the IO dispatcher, so the main-thread subscriber returns at once and
            // the parser passes its result to the view model.
            CoroutineScope(Dispatchers.IO).launch { RealtimeParser(realtimeData, searchViewModel).parse() }
        }
    }


    public override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this@SearchActivityPro)) {
            EventBus.getDefault().register(this@SearchActivityPro)
        }
    }

    companion object {

        const val DEFAULT_POSITION: Int = 0
    }
}
