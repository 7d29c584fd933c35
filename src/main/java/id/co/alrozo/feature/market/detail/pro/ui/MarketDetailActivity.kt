/*
 * Shows the detail screen for one market pair as two swipeable tabs, market at position 0 and news
 * at position 1, inside a ViewPager2 with a TabLayout. onCreate parses a JSON navigation contract
 * from the intent into the pair fields. It then calls setupTabs, which copies those fields into
 * the fragments' argument bundles, and wires click listeners, a back handler and LiveData
 * observers. From onStart until onDestroy the activity is registered on EventBus. Each
 * MarketResponseHolder event refreshes the pair fields and reloads the visible tab's fragment at
 * once, while pendingReload marks the other tab for a reload the next time a tab is selected. A
 * ConfigChangedEvent recreates the activity, and the companion sends analytics events for
 * favourite, share and tab actions.
 */
package id.co.alrozo.feature.market.detail.pro.ui

import analytics.params.MarketAddFavCoinParams
import analytics.params.MarketRemoveFavCoinParams
import analytics.params.MarketSharedCoinParams
import analytics.params.RequestValues
import analytics.params.ValueParam
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.AnalyticsTracker
import app.eventbus.ConfigChangedEvent
import app.feature.FeatureStatusCache
import app.main2.BaseActivity2
import app.market4.FavouriteListUseCase
import app.market6.MarketDataParser
import app.market8.MarketDetailPresenter
import app.sheet.PageFragmentAdapter
import app.util.setSafeClickListener
import app.verification.VerificationState
import app.ui.bindings.TabsLayoutBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import contract.MarketDetailNavigationContract
import id.co.alrozo.R as Res
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.news.ui.NewsFragment
import id.co.alrozo.feature.news.ui.ReloadNewsCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.data.MarketResponseHolder
import market.detail.callbacks.FavoriteStateObserver2
import market.detail.callbacks.FavoriteToggleClickListener
import market.detail.callbacks.MarketDetailActionClickListener
import market.detail.callbacks.MarketDetailBackPressHandler
import market.detail.callbacks.MarketDetailClickListener
import market.detail.callbacks.MarketDetailTabConfigurator
import market.detail.callbacks.MarketDetailTradeClickListener
import market.detail.callbacks.MarketDetailViewModelFactory
import market.detail.callbacks.ContainerVisibilityObserver
import market.detail.callbacks.BradaRoClickListener
import market.detail.callbacks.BradaRoObserver
import market.detail.callbacks.BradaRoShowcaseObserver
import market.detail.callbacks.ReloadMarketCoroutine
import market.detail.callbacks.ShareCoinClickListener
import market.detail.callbacks.ShowSortSheetClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import showcase.ShowcaseChain
import app.ui.bindings.ButtonBarBinding

class MarketDetailActivity : BaseActivity2<TabsLayoutBinding>() {

    var isReloading: Boolean = false

    /**
     * Asset name passed to the news fragment under the "asset" key; set from the navigation
     * contract and overwritten by each market event.
     */
    var assetName = ""

    override fun getScreenName() = "market_detail_pro"

    // Binds the layout's views by hand and fails with the id of the first missing view.
    override fun inflateBinding(): TabsLayoutBinding {
        val view = layoutInflater.inflate(R.layout.activity_market_detail_pro, null, false)
        // Each lookup first stores the id it is about to find, so whichever branch falls through
        // to the final throw reports the first top-level view that was not found.
        var missingId = R.id.btBackDetail
        val btBackDetail = ViewBindings.findChildViewById<ImageView>(view, R.id.btBackDetail)
        if (btBackDetail != null) {
            // The cast assumes the layout root is a LinearLayout and throws ClassCastException
            // otherwise; the same root object fills two slots of the binding below.
            val root = view as LinearLayout
            missingId = R.id.flContainerMarketDetail
            val flContainerMarketDetail =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.flContainerMarketDetail)
            if (flContainerMarketDetail != null) {
                missingId = R.id.ivFavorite
                val ivFavorite = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFavorite)
                if (ivFavorite != null) {
                    missingId = R.id.ivShare
                    val ivShare = ViewBindings.findChildViewById<ImageView>(view, R.id.ivShare)
                    if (ivShare != null) {
                        missingId = R.id.tabLayout
                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                        if (tabLayout != null) {
                            missingId = R.id.toolbar
                            // The toolbar is only checked for presence; it is not kept in the
                            // binding.
                            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                missingId = R.id.tvPair
                                val tvPair = ViewBindings.findChildViewById<TextView>(view, R.id.tvPair)
                                if (tvPair != null) {
                                    missingId = R.id.viewBuySell
                                    val viewBuySell = ViewBindings.findChildViewById<View>(view, R.id.viewBuySell)
                                    if (viewBuySell != null) {
                                        // The buy/sell bar's children are searched inside
                                        // viewBuySell rather than the whole layout, with their own
                                        // id tracker so a failure names the missing child.
                                        var missingChildId = R.id.btBuy
                                        val btBuy = ViewBindings.findChildViewById<Button>(viewBuySell, R.id.btBuy)
                                        if (btBuy != null) {
                                            missingChildId = R.id.btSell
                                            val btSell =
                                                ViewBindings.findChildViewById<Button>(viewBuySell, R.id.btSell)
                                            if (btSell != null) {
                                                missingChildId = R.id.lyAlarm
                                                val lyAlarm =
                                                    ViewBindings.findChildViewById<LinearLayout>(viewBuySell, R.id.lyAlarm)
                                                if (lyAlarm != null) {
                                                    val viewBuySellBinding = ButtonBarBinding(
                                                        viewBuySell as ConstraintLayout,
                                                        btBuy,
                                                        btSell,
                                                        lyAlarm
                                                    )
                                                    val viewPager =
                                                        ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                                                    if (viewPager != null) {
                                                        // Reached only when every required view was found;
                                                        // root is passed in both the first and third
                                                        // positions.
                                                        return TabsLayoutBinding(
                                                            root,
                                                            btBackDetail,
                                                            root,
                                                            flContainerMarketDetail,
                                                            ivFavorite,
                                                            ivShare,
                                                            tabLayout,
                                                            tvPair,
                                                            viewBuySellBinding,
                                                            viewPager
                                                        )
                                                    }
                                                    // Only the view pager can be missing at this point,
                                                    // so its id is reported directly.
                                                    val resourceName = view.resources.getResourceName(R.id.viewPager)
                                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                                }
                                            }
                                        }
                                        // Reached when a child of the buy/sell bar is missing; the
                                        // name comes from missingChildId and that bar's resources.
                                        val resourceName = viewBuySell.resources.getResourceName(missingChildId)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fallthrough for any missing top-level view, named by the last id stored in missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Index of the page last reported by ViewPager2, starting at 0 (market); onMessageEvent uses
     * it to decide which tab reloads immediately.
     */
    private var selectedTabIndex = DEFAULT_INT

    /**
     * Keyed by tab position (0 market, 1 news); true means an event arrived while that tab was not
     * shown and it still needs a reload.
     */
    private val pendingReload = hashMapOf<Int, Boolean>()

    /**
     * Last event received, kept so a deferred market reload can run with the same data the visible
     * tab used.
     */
    private var latestEvent: MarketResponseHolder? = null

    val repositoryHolder by lazy { ShowcaseChain() }

    /**
     * viewModels invokes this factory lambda only when no ViewModel exists yet for this activity;
     * otherwise it returns the retained instance.
     */
    val viewModel: MarketDetailActivityViewModel by viewModels {
        MarketDetailViewModelFactory(
            MarketDataParser(
                context = this,
                store = MarketDetailPresenter(
                    context = this
                )
            )
        )
    }

    private var marketFragment: MarketDetailFragment? = null
    private var newsFragment: NewsFragment? = null
    @JvmField var pagerAdapter: PageFragmentAdapter? = null

    private var symbolPair: String? = null
    @JvmField var pairName: String? = null
    @JvmField var pairId: String? = null
    var description: String? = null
    /**
     * Source of navigation, sent to the market fragment as "from"; defaults to "0" when the
     * contract gives none.
     */
    var origin: String? = "0"

    /**
     * Builds both fragments from the current pair fields, so it must run after those fields are
     * set; it is called again from onResume when the market fragment is no longer attached.
     */
    private fun setupTabs() {

        // The fragment reads these keys; pairName and description hold the same contract value
        // after onCreate but can diverge after events.
        val marketArguments = Bundle()
        marketArguments.putString("symbol_pair", symbolPair)
        marketArguments.putString("pair", pairName)
        marketArguments.putString("pair_id", pairId)
        marketArguments.putString("desc", description)
        marketArguments.putString("from", origin)
        marketFragment =
            MarketDetailFragment().apply {
                arguments = marketArguments
            }

        // The news fragment is limited to 10 items for this asset.
        val newsArguments = bundleOf(
            "asset" to assetName,
            "news_limit" to 10
        )
        newsFragment =
            NewsFragment().apply {
                arguments = newsArguments
            }

        val adapter = PageFragmentAdapter(
            fm = supportFragmentManager,
            lifecycle = lifecycle
        )

        // Fragments are added market first, then news, so pager positions 0 and 1 match the keys
        // used in pendingReload and selectedTabIndex.
        adapter.addFragment(
            marketFragment!!,
            getString(Res.string.market)
        )
        adapter.addFragment(
            newsFragment!!,
            getString(Res.string.news)
        )

        binding.viewPager.adapter = adapter
        pagerAdapter = adapter

        // Links tab strip and pager so selecting either moves the other; tab appearance is
        // delegated to the configurator.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MarketDetailTabConfigurator(this)
        ).attach()

        // Keeps selectedTabIndex in step with swipes as well as tab taps.
        binding.viewPager.registerOnPageChangeCallback(
            object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectedTabIndex = position
                }
            }
        )

        // Any tab selection reloads every tab whose pending flag is true, not only the selected
        // one, then clears that flag; launchWhenStarted holds each reload until that fragment's
        // lifecycle reaches STARTED.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pendingReload.forEach { item ->
                    if (item.value) {
                        when (item.key) {

                            0 -> {
                                marketFragment?.let { fragment ->
                                    fragment.lifecycleScope.launchWhenStarted {
                                        // Uses latestEvent rather than a fresh fetch, so the
                                        // market tab catches up to the newest event it missed.
                                        ReloadMarketCoroutine(latestEvent, fragment).run()
                                    }
                                }
                                pendingReload[item.key] = false
                            }

                            1 -> {
                                newsFragment?.let { fragment ->
                                    fragment.lifecycleScope.launchWhenStarted {
                                        ReloadNewsCoroutine(fragment, assetName)
                                    }
                                }
                                pendingReload[item.key] = false
                            }
                        }
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Read once per setupTabs call; only the verification LiveData below can toggle the tabs
        // afterwards.
        val newsEnabled = FeatureStatusCache
            .getFlag(
                null,
                "news"
            )

        // Tabs are shown and swiping is allowed only when both the verification flag and the news
        // flag are true; otherwise the strip is hidden and swiping is disabled, which keeps the
        // user on the current page.
        VerificationState
            .getStepEnabledAlias()
            .observe(this) { generalEnable ->
                if (
                    generalEnable &&
                    newsEnabled
                ) {
                    binding.tabLayout
                        .visibility = View.VISIBLE
                    binding.viewPager
                        .isUserInputEnabled = true
                } else {
                    binding.viewPager
                        .isUserInputEnabled = false
                    binding.tabLayout
                        .visibility = View.GONE
                }
            }
    }

    /**
     * Delivered on the main thread; waits 500 ms before recreate, and lifecycleScope drops the
     * pending recreate if the activity is destroyed first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigChanged(event: ConfigChangedEvent) {
        lifecycleScope.launch {
            delay(500)
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the delegate creates the ViewModel now, before any observer below subscribes to
        // its LiveData.
        viewModel
        val jsonString =
            intent.extras?.getString(
                "KEY_NAVIGATION"
            )

        // Gson returns null for a null JSON string, so a missing extra leaves the fields at their
        // defaults instead of failing.
        val navigationContract =
            Gson().run {
                fromJson(
                    jsonString,
                    MarketDetailNavigationContract::class.java
                )
            }

        navigationContract?.let { contract ->
            symbolPair = contract.symbol.orEmpty()
            pairName = contract.desc.orEmpty()
            pairId = contract.id.orEmpty()
            description = contract.desc.orEmpty()
            // A missing "from" falls back to "0", the same default as the field.
            origin = contract.from ?: "0"
            assetName = contract.assetName.orEmpty()
        }

        binding.tvPair.text = description

        // Tabs are built after the contract values are copied, because their argument bundles
        // capture the values at this moment.
        setupTabs()

        binding.ivShare setSafeClickListener (
            ShareCoinClickListener(this)
        )

        binding.ivFavorite setSafeClickListener (
            FavoriteToggleClickListener(this)
        )

        binding.tvPair setSafeClickListener (
            ShowSortSheetClickListener(this)
        )

        // leftIcon is a field of the hand-built binding; its listener is given this activity and
        // 0.
        binding.leftIcon.setOnClickListener(
            MarketDetailClickListener(this, 0)
        )

        binding.viewBuySell.lyAlarm setSafeClickListener (
            BradaRoClickListener(this)
        )

        binding.viewBuySell.primaryButton.setOnClickListener(
            MarketDetailTradeClickListener(this, 0)
        )

        binding.viewBuySell.secondaryButton.setOnClickListener(
            MarketDetailActionClickListener(this, 0)
        )

        // Registered with this activity as lifecycle owner, so the back handler is active only
        // while the activity is at least started.
        onBackPressedDispatcher
            .addCallback(
                this,
                MarketDetailBackPressHandler(this)
            )


        // The favourite list is shared through FavouriteListUseCase; each change is handed to an
        // observer holding this activity.
        FavouriteListUseCase.favouriteListLiveData
            .observe(this,
                androidx.lifecycle.Observer(FavoriteStateObserver2(this))
            )

        val recurringEnabled = VerificationState
            .getRecurringEnabledAlias()

        recurringEnabled.observe(this,
            BradaRoObserver(this)
        )

        // Loading state from the ViewModel drives the container's visibility through this
        // observer.
        viewModel.loadingLiveData.observe(this,
            ContainerVisibilityObserver(this)
        )

        viewModel.detailStateLiveData.observe(this,
            androidx.lifecycle.Observer(BradaRoShowcaseObserver(this))
        )
    }

    /**
     * Pairs with the registration in onStart; the isRegistered check avoids an EventBus error when
     * registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread for every MarketResponseHolder posted while registered. A null event
     * is still stored and still triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(
        event: MarketResponseHolder?
    ) {
        latestEvent = event
        event?.marketResponse?.let { response ->
            symbolPair = response.symbol
            pairName = response.desc
            pairId = response.id
            assetName = response.name

            // Case-insensitive comparison, so the title is only rewritten when the description
            // really changes, e.g. "btc/idr" versus "BTC/IDR" leaves it alone.
            if (!response.desc.equals(description, true)) {
                description = response.desc

                binding.tvPair.text =
                    description
            }
        }

        // Only the visible tab reloads now and the hidden one is flagged. For example, on the news
        // tab (index 1) an event reloads news and sets pendingReload[0]; selecting the market tab
        // later runs the market reload with latestEvent and clears the flag.
        if (selectedTabIndex == 0) {
            pendingReload[1] = true
            marketFragment?.let { fragment ->
                fragment.lifecycleScope.launchWhenStarted {
                    ReloadMarketCoroutine(event, fragment).run()
                }
            }

        } else {
            newsFragment?.let { fragment ->
                fragment.lifecycleScope.launchWhenStarted {
                    ReloadNewsCoroutine(fragment, assetName)
                }
            }
            pendingReload[0] = true

        }
    }

    /**
     * Registers on every start but unregisters only in onDestroy, so events still arrive while the
     * activity is stopped; the check prevents a double registration.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * When the market fragment exists but is no longer added to a fragment manager, the whole
     * pager is rebuilt with fresh fragments from the current pair fields.
     */
    override fun onResume() {
        super.onResume()
        marketFragment?.takeIf { !it.isAdded }
            ?.let { setupTabs() }
    }


    companion object {

        /**
         * Starting value of selectedTabIndex, the market tab's position.
         */
        private const val DEFAULT_INT: Int = 0

        /**
         * Maps a known event name to its analytics payload and sends it; unknown names do nothing,
         * and each branch returns without sending when the activity has no context.
         */
        fun handleAnalyticsEvent(
            activity: MarketDetailActivity,
            eventName: String
        ) {
            when (
                eventName
            ) {
                "ma_market_add_favorite_coin" -> {

                    AnalyticsTracker
                        .Builder(
                            activity.context ?: return,
                            "",
                            null,
                            null
                        )
                        .apply {
                            this.eventName = "ma_market_add_favorite_coin"
                            // The coin id comes from pairId, which falls back to an empty string
                            // when unset.
                            values = RequestValues(
                                MarketAddFavCoinParams(
                                    coinId = activity.pairId.orEmpty()
                                ),
                                null
                            )
                        }
                        .send()
                }

                "ma_market_remove_favorite_coin" -> {

                    AnalyticsTracker
                        .Builder(
                            activity.context ?: return,
                            "",
                            null,
                            null
                        )
                        .apply {
                            this.eventName = "ma_market_remove_favorite_coin"
                            values = RequestValues(
                                MarketRemoveFavCoinParams(
                                    coinId = activity.pairId.orEmpty()
                                ),
                                null
                            )
                        }
                        .send()
                }

                "ma_market_shared_coin" -> {

                    AnalyticsTracker
                        .Builder(
                            activity.context ?: return,
                            "",
                            null,
                            null
                        )
                        .apply {
                            this.eventName = "ma_market_shared_coin"
                            // The share event adds the ViewModel's source name and pair code to
                            // the coin id, each defaulting to an empty string when null.
                            values = RequestValues(
                                MarketSharedCoinParams(
                                    activity.pairId.orEmpty(),
                                    activity.viewModel.sourceName.orEmpty(),
                                    activity.viewModel.pairCode.orEmpty()
                                ),
                                null
                            )
                        }
                        .send()
                }

                "ma_market_detail_tab" -> {

                    AnalyticsTracker
                        .Builder(
                            activity.context ?: return,
                            "",
                            null,
                            null
                        )
                        .apply {
                            this.eventName = "ma_market_detail_tab"
                            // The tab event carries a fixed empty value, so it does not record
                            // which tab was chosen.
                            values = RequestValues(
                                ValueParam(
                                    value = ""
                                ),
                                null
                            )
                        }
                        .send()
                }
            }
        }
    }

}
