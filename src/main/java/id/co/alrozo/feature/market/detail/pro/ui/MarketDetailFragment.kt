/*
 * Shows one trading pair's market detail screen. It reads the pair identifiers from its arguments,
 * or from saved state, into the activity-scoped view model, then wires view listeners and LiveData
 * observers, builds the bottom tab pager and sets up the chart before requesting chart data.
 * Realtime socket messages arrive over EventBus while the fragment is registered. Each handler
 * checks that the socket manager's current-activity flag names the market detail screen and, where
 * a channel is given, that it matches the lowercased pair name; it then passes the payload to the
 * view model on a background dispatcher. Those handlers can only match once onViewCreated has
 * filled in the pair fields, and the socket subscription is renewed each time the view reaches
 * RESUMED.
 */
package id.co.alrozo.feature.market.detail.pro.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import tabs.FragmentTabAdapter
import app.core.AppHolder
import config.RemoteConfigFetcher
import app.main2.BaseFragment
import market.detail.callbacks.ChartItemSelectListener
import market.detail.callbacks.ChartListObserver
import market.detail.callbacks.ChartStateObserver
import market.detail.callbacks.FavoriteStateObserver
import market.detail.callbacks.MarketDetailClickListener
import market.detail.callbacks.MarketDetailFragmentListener
import market.detail.callbacks.MarketDetailPageListener
import market.detail.callbacks.MarketDetailSearchWatcher
import market.detail.callbacks.MarketDetailStateObserver
import market.detail.callbacks.PriceAnimationObserver
import market.detail.callbacks.ReloadOnResumeObserver
import market.detail.callbacks.ScrollToTopObserver
import callbacks.TabAdapterModel
import app.chart.AppGlobals
import app.direction.TopDirection
import chart.model.ChartData
import chartmodel.ChartIntervalModel
import chart.model.DefaultChartNumberFormatter
import charttime.ChartTimeModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.bindings.MarketDetailBinding
import event.ChannelPairModel
import event.DataBoxModel
import messages.DataChannel
import event.DataChannelModel
import id.co.alrozo.feature.market.detail.pro.ui.externalmarket.MarketDetailExternalMarketFragment
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment
import id.co.alrozo.feature.market.detail.pro.ui.orderbook.MarketDetailOrderBookFragment
import id.co.alrozo.feature.market.detail.pro.ui.trade.MarketDetailMarketTradeFragment
import id.co.alrozo.lib.lib_chart.chart.ChartView
import id.co.alrozo.detail_pro.R
import market.MarketResponse
import app.market4.MarketCache
import precision.getCoinPrecision
import app.prefs.AppSettings
import market.socket.MarketSocketManager
import storage.PreferenceStore
import swipe.BooleanModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarketDetailFragment : BaseFragment<ViewBinding>() {
    /**
     * The view model is scoped to the activity, so every fragment of the same activity reads and
     * writes the same pair fields and LiveData.
     */
    val viewModel: MarketDetailActivityViewModel by activityViewModels()
    /**
     * refreshAttentionState overwrites this with the coin precision of baseCurrency.
     */
    var pairCategory: Int = 0
    private var attentionNote: String = ""
    var isAttentionChecked: Boolean = false
    lateinit var bottomFragmentTabAdapter: FragmentTabAdapter

    var chartView: ChartView? = null
    var numberFormatter: DefaultChartNumberFormatter? = null
    /**
     * Default chart interval, replaced in onViewCreated when the global chart preferences hold a
     * selected interval.
     */
    var chartSettings = ChartIntervalModel(4, "15m", "15m", true, true)

    var isReady: Boolean = false
    var coinName: String = ""
    /**
     * Starts as "0", but onViewCreated replaces it with the "from" argument, which falls back to
     * an empty string. It is written back to saved state under the same key.
     */
    private var sourceFrom: String = "0"

    /**
     * Lazy, so requireBaseContext runs only on first use; calling requireContext before the
     * fragment is attached would throw.
     */
    private val adapter by lazy {
        TabAdapterModel(requireBaseContext())
    }

    /**
     * Disables pull-to-refresh while the posted flag is true and enables it again when it is
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: BooleanModel) {
        (binding as MarketDetailBinding).srMarketDetail.isEnabled = !message.value
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChannelPairModel) {
        // Messages are dropped unless the socket manager's flag marks this screen, so traffic
        // meant for another screen is ignored.
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL") {
            if (viewModel.pairName.isNotEmpty()) {
                // Compared case-insensitively with "chart:tick-" plus the lowercased pairName; for
                // baseCurrency "btc_idr" the pairName is "btcidr" and the expected channel is
                // "chart:tick-btcidr".
                if (event.channel.equals(
                        "chart:tick-${viewModel.pairName.lowercase(Locale.ROOT)}",
                        ignoreCase = true
                    )
                ) {
                    /**
                     * add chart realtime job to viewmodel coroutine
                     */
                    event.data?.let { data ->
                        if (data.isNotBlank()) {
                            // The handler runs on the main thread, while parsing is moved to
                            // Dispatchers.Default in the view model's scope, which is not tied to
                            // this fragment's view.
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.fetchRealtimeChartData(data)
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataChannelModel) {
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL") {
            if (!viewModel.pairName.isNullOrBlank()) {
                if (event.channel.equals(
                        "market:order-book-${viewModel.pairName.lowercase(Locale.ROOT)}",
                        ignoreCase = true
                    )
                ) {
                    // Payload, first coin and currency are read on the main thread before
                    // launching, so the background job works from values captured at dispatch
                    // time.
                    val data = event.data
                    // The part of baseCurrency before the first underscore, e.g. "btc" for
                    // "btc_idr"; with no underscore it is the whole string.
                    val firstCoin = viewModel.baseCurrency.split("_").first()
                    val currency = viewModel.currencyCode
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.fetchRealtimeDepthData(
                            data,
                            firstCoin,
                            currency
                        )
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataBoxModel) {
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL") {
            // Null or blank payloads are skipped. Ticker data is matched by pair only inside the
            // view model, using baseCurrency without underscores.
            if (event.data != null && event.data!!.isNotBlank()) {
                val data = event.data!!
                val pair = viewModel.baseCurrency.replace("_", "")
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.processTicker(
                        data,
                        pair
                    )
                }
            }
        }
    }


    /**
     * realtime
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataChannel) {
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL") {
            // With no pairName there is no channel to compare against, so the event is ignored.
            if (viewModel.pairName.isNullOrBlank()) {
                return
            }
            if (event.channel.equals(
                    "market:trade-activity-${viewModel.pairName.lowercase(Locale.ROOT)}",
                    ignoreCase = true
                )
            ) {
                val data = event.data
                // lastPrice and currency are captured now, so the background job uses the values
                // current when the message arrived.
                val lastPrice = viewModel.lastPrice
                val currency = viewModel.currencyCode
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.processRealtimeMarketTrade(
                        data,
                        lastPrice,
                        currency
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val eventBus: EventBus = EventBus.getDefault()
        // Registration happens in onStart and removal only here, so events keep arriving while the
        // fragment is stopped but not destroyed. The isRegistered checks keep EventBus from being
        // registered or unregistered twice.
        if (eventBus.isRegistered(this)) eventBus.unregister(this@MarketDetailFragment)
    }

    /**
     * Writes the keys onViewCreated reads, plus "chart_pair", so after recreation pairName is
     * restored as saved rather than derived again from baseCurrency.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(
                "symbol_pair",
                viewModel.symbol
            )
            putString(
                "pair",
                viewModel.quoteCurrency
            )
            putString(
                "pair_id",
                viewModel.baseCurrency
            )
            putString(
                "desc",
                viewModel.exchangeName
            )
            putString(
                "from",
                sourceFrom
            )
            putString(
                "chart_pair",
                viewModel.pairName
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val eventBus: EventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no arguments were set; missing keys fall back to empty
        // strings.
        requireArguments().let {
            viewModel.symbol = it.getString("symbol_pair", "")
            viewModel.quoteCurrency = it.getString("pair", "")
            viewModel.baseCurrency = it.getString("pair_id", "")
            viewModel.pairName = viewModel.baseCurrency.replace("_", "")
            viewModel.exchangeName = it.getString("desc", "")
            sourceFrom = it.getString("from", "")
        }

        // Runs before saved state is applied, so the fetch uses the baseCurrency from the
        // arguments.
        RemoteConfigFetcher.fetch(
            requireBaseContext(),
            viewModel.baseCurrency
        )

        // Saved state is applied after the arguments and overwrites every field they set,
        // including pairName.
        savedInstanceState?.let {
            viewModel.symbol = it.getString("symbol_pair", "")
            viewModel.quoteCurrency = it.getString("pair", "")
            viewModel.baseCurrency = it.getString("pair_id", "")
            viewModel.exchangeName = it.getString("desc", "")
            viewModel.pairName = it.getString("chart_pair", "")
            sourceFrom = it.getString("from", "")
        }

        (binding as MarketDetailBinding).apply {
            // Reads baseCurrency and the binding, so it must run after the pair fields are filled
            // in.
            refreshAttentionState()
            viewPagerBottomMarketDetailPro.currentItem

            viewPagerBottomMarketDetailPro.registerOnPageChangeCallback(MarketDetailPageListener(this@MarketDetailFragment))

            srMarketDetail.setOnRefreshListener(MarketDetailFragmentListener(this@MarketDetailFragment))

            tvChangePercentageDetail.addTextChangedListener(MarketDetailSearchWatcher(this@MarketDetailFragment))

            cbAttention.setOnClickListener(MarketDetailClickListener(this@MarketDetailFragment, 1))

            //LiveData Observer
            viewModel.detailStateLiveData.observe(
                viewLifecycleOwner,
                MarketDetailStateObserver(this@MarketDetailFragment))

            viewModel.tickerListLiveData.observe(
                viewLifecycleOwner,
                PriceAnimationObserver(this@MarketDetailFragment))

            viewModel.priceLiveData.observe(
                viewLifecycleOwner,
                FavoriteStateObserver(this@MarketDetailFragment)
            )
            // The global holder is created from the application if it does not exist yet; its
            // result is observed only while an activity is attached.
            activity?.application?.let {
                if (AppHolder.instance == null) {
                    AppHolder.instance = AppHolder(it)
                }
                // result is a star-typed LiveData; each emission is only a reload signal (the
                // observer takes no payload).
                val reloadObserver = ReloadOnResumeObserver(this@MarketDetailFragment)
                AppHolder.instance!!.result.observe(viewLifecycleOwner) { reloadObserver(null) }
            }

            viewModel.favoriteLiveData.observe(
                viewLifecycleOwner,
                ScrollToTopObserver(this@MarketDetailFragment)
            )

            viewModel.chartPointsLiveData.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer(ChartStateObserver(this@MarketDetailFragment))
            )

            viewModel.orderBookLiveData.observe(
                viewLifecycleOwner,
                ChartListObserver(this@MarketDetailFragment))
            // Detail loading starts only after all observers above are registered on the view
            // lifecycle.
            viewModel.loadMarketDetail(viewModel.symbol, false)

            // Pages belong to the child fragment manager and this fragment's lifecycle. Tabs are
            // added in the order of titles, starting at START_INDEX.
            bottomFragmentTabAdapter = FragmentTabAdapter(childFragmentManager, lifecycle)
            val titles = arrayOf(
                resources.getString(R.string.market_order_book),
                resources.getString(R.string.market_market_trade),
                resources.getString(R.string.market_external_market),
                resources.getString(R.string.market_history),
                resources.getString(R.string.market_info)
            )

            if (!(MarketDetailOrderBookFragment().isAdded)) {
                bottomFragmentTabAdapter.addFragment(
                    MarketDetailOrderBookFragment(),
                    titles[START_INDEX]
                )
            }

            if (!(MarketDetailMarketTradeFragment().isAdded)) {
                bottomFragmentTabAdapter.addFragment(
                    MarketDetailMarketTradeFragment(),
                    titles[START_INDEX + 1]
                )
            }

            if (!(MarketDetailExternalMarketFragment().isAdded)) {
                bottomFragmentTabAdapter.addFragment(
                    MarketDetailExternalMarketFragment(),
                    titles[START_INDEX + 2]
                )
            }

            // The history tab receives the lowercased coinName and baseCurrency as arguments, and
            // the tab strip switches to scrollable mode when it is added.
            if (!(MarketDetailHistoryFragment().isAdded)) {
                tabLayoutBottomMarketDetailPro.tabMode = TabLayout.MODE_SCROLLABLE
                val bundle = Bundle()
                bundle.putString("coin_name", coinName.lowercase())
                bundle.putString("pair_id", viewModel.baseCurrency)
                val coinFragment = MarketDetailHistoryFragment()
                coinFragment.arguments = bundle

                bottomFragmentTabAdapter.addFragment(
                    coinFragment,
                    titles[START_INDEX + 3]
                )
            }
            viewPagerBottomMarketDetailPro.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            viewPagerBottomMarketDetailPro.adapter = bottomFragmentTabAdapter
            viewPagerBottomMarketDetailPro.orientation = RecyclerView.HORIZONTAL
            // With autoRefresh true the mediator rebuilds tabs when the adapter's data changes;
            // the listener passed last supplies each tab's configuration.
            TabLayoutMediator(
                tabLayoutBottomMarketDetailPro, viewPagerBottomMarketDetailPro,
                true,
                MarketDetailFragmentListener(this@MarketDetailFragment)
            ).attach()

            // repeatOnLifecycle reruns the subscription each time the view reaches RESUMED and
            // cancels the block when it drops below that state.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    notifyMarketDetailActivity(this@MarketDetailFragment)
                }
            }

            // The chart flag, as the lite screen passes it: 0 when crash reporting is enabled, 1
            // otherwise.
            val precision = if (AppSettings.isCrashReportingEnabled(requireContext())) 0 else 1
            // The pair's coin precision sets the scale of the chart's number formatter.
            val scaleValue = getCoinPrecision(viewModel.baseCurrency)
            numberFormatter = DefaultChartNumberFormatter(scaleValue, true, '.', ',')

            // The reference is kept so callbacks and the setSelectedChart call below can reach the
            // chart.
            chartView = cvChart
            cvChart.setup(
                listOf("CANDLE", "LINE", "DEPTH"),
                childFragmentManager,
                ChartData(selectedTimeFrame = "15m"),
                numberFormatter!!,
                TopDirection(),
                AppSettings.getLanguage2(requireContext()),
                precision,
                "market_detail_pro",
                true,
                "yyyy/MM/dd HH:mm:ss",
                ChartItemSelectListener(this@MarketDetailFragment)
            )

            // The stored interval replaces the default only when the preferences object and its
            // selected interval are both non-null.
            AppGlobals.chartPreferences?.getSelectedInterval()
                ?.let { chartSettings = it }

            // Resolution and start time both come from the interval id; a null start or end time
            // is sent as an empty string.
            viewModel.fetchPairChart(
                context = requireContext(),
                period = ChartTimeModel.toResolution(chartSettings.intervalId),
                symbol = viewModel.pairName,
                startTime = ChartTimeModel.startTimeForInterval(chartSettings.intervalId) ?: "",
                endTime = ChartTimeModel.currentUnixSeconds() ?: ""
            )
            // The candle view is selected after the data request has been started.
            chartView?.setSelectedChart("CANDLE")
        }
    }

    /** [buildChartUrl] and [resetPriceViews] as the screen's observers call them on the fragment. */
    fun buildChartUrl(): String = buildChartUrl(this)

    /**
     * Instance forms delegate to the companion functions with this fragment.
     */
    fun resetPriceViews() = resetPriceViews(this)

    /** The context the realtime subscription is made with. */
    fun requireBaseContext(): android.content.Context = requireContext()

    /**
     * The subscription key is baseCurrency without underscores and lowercased, the same form the
     * channel checks compare against. The flag passed here is the one every handler tests.
     */
    fun notifyMarketDetailActivity(fragment: MarketDetailFragment) {
        MarketSocketManager.subscribeForActivity(
            fragment.requireBaseContext(),
            fragment.viewModel.baseCurrency.replace("_", "").lowercase(Locale.ROOT),
            "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL"
        )
    }

    /**
     * Looks up the cached market for baseCurrency and falls back to a default MarketResponse when
     * none is found, so the final isAttentionChecked comes from that fallback. A null ndsInfo
     * gives an empty note, which hides the attention box.
     */
    fun refreshAttentionState() {
        pairCategory = getCoinPrecision(viewModel.baseCurrency)
        isAttentionChecked =
            MarketCache.findMarketByPairId(viewModel.baseCurrency)?.idrSubpricingEnable ?: false
        val pair = MarketCache.findMarketByPairId(viewModel.baseCurrency) ?: MarketResponse()
        isAttentionChecked = pair.idrSubpricingEnable
        attentionNote = pair.ndsInfo.orEmpty()
        // the attention box is only shown when there is a note to display
        (binding as MarketDetailBinding).cbAttention.setVisibility(
            if (attentionNote.isBlank()) View.GONE else View.VISIBLE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ViewBinding {
        return MarketDetailBinding.inflate(layoutInflater)
    }

    companion object {
        private const val START_INDEX = 0

        /**
         * The host comes from a stored preference; when it is blank a fixed fallback host is used.
         * The path ends with the lowercased symbol and a mobile device query.
         */
        fun buildChartUrl(fragment: MarketDetailFragment): String {
            val app = PreferenceStore.Reader().getString(
                fragment.requireContext(),
                "SHARED_PREF_KEY_DYNAMIC_ENV",
                "additional_data"
            )
            return "https://${if (app.isBlank()) "exchange.example" else app}/chart/${fragment.viewModel.symbol.lowercase()}?device=mobile"
        }

        /**
         * Puts "-" into all six price and volume fields as a placeholder until new values are
         * bound.
         */
        fun resetPriceViews(fragment: MarketDetailFragment) {
            fragment.apply {
                (binding as MarketDetailBinding).apply {
                    tvPriceDetail.text = "-"
                    tvChangePercentageDetail.text = "-"
                    tvCoinHigh.text = "-"
                    tvCoinLow.text = "-"
                    tvBaseVolTxt.text = "-"
                    tvCoinVol.text = "-"
                }
            }
        }
    }
}
