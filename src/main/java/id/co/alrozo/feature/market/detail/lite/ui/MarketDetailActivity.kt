/*
 * Shows the detail screen for one market pair. onCreate decodes a JSON navigation contract from
 * the intent into the view model, then builds a two-page pager (market first, news second) with
 * tabs. It also hooks LiveData observers and click handlers, most of them separate handler classes
 * that receive this activity. inflateBinding builds the binding by hand and throws a
 * NullPointerException naming the first required view it cannot find. EventBus registration runs
 * from onStart until onDestroy, and a config-changed event posts MarketDetailRecreater to run 500
 * ms later on the main looper. onResume rebuilds the tabs when the market page exists but is no
 * longer added.
 */
package id.co.alrozo.feature.market.detail.lite.ui

import app.sheet.PageFragmentAdapter
import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseActivity2
import chat.startChat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import contract.MarketDetailNavigationContract
import app.buttons.ActivityMarketDetailBinding
import app.buttons.ButtonBarBinding
import event.ConfigChangedEvent
import app.market4.FavouriteListUseCase
import app.feature.FeatureStatusCache
import app.fund.FundUseCase
import id.co.alrozo.R as Res
import id.co.alrozo.detail_lite.R
import id.co.alrozo.feature.news.ui.NewsFragment
import app.market2.MarketActionClickHandler
import app.market2.MarketChartCallback
import app.market2.MarketClickHandler
import app.market2.MarketDetailClickListener
import app.market2.MarketDetailPriceColorUpdater
import app.market2.MarketDetailRecreater
import app.market2.MarketDetailShareClickHandler
import app.market2.MarketDetailStateObserver
import app.market2.MarketDetailViewModelFactory
import app.market2.BradaRoClickHandler
import app.market2.BradaRoStateHandler
import app.market2.VisibilityToggleHandler
import app.market2.WatchlistStateHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import analytics.params.MarketAddFavCoinParams
import analytics.params.MarketRemoveFavCoinParams
import analytics.params.MarketSharedCoinParams
import analytics.params.RequestValues
import app.market8.MarketDetailPresenter
import showcase.ShowcaseChain
import app.signin.SignInRepository
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import market2.MarketDetailUseCaseImpl
import androidx.core.os.bundleOf
import util.findChildView
import util.runIfAlive
import util.setSafeClickListener
import app.verification.VerificationState

/**
 * The generic binding is always the ActivityMarketDetailBinding returned by inflateBinding, so
 * members cast it back before reaching child views.
 */
class MarketDetailActivity : BaseActivity2<ViewBinding>() {

    override fun getScreenName(): String {
        return "market_detail_lite"
    }

    /**
     * Every callback body is wrapped in runIfAlive with this activity. Accepting opens chat,
     * completing dismisses loading, and cancelling calls showLoading(true).
     */
    @JvmField val permissionHelper = VerifyUnlockAccountLiveness(this, object : UnlockCallback {
        override fun onAccepted() {
            runIfAlive(this@MarketDetailActivity) {
                startChat(this@MarketDetailActivity)
            }
        }

        override fun onComplete() {
            runIfAlive(this@MarketDetailActivity) {
                dismissLoading()
            }
        }

        override fun onCancelled() {
            runIfAlive(this@MarketDetailActivity) {
                showLoading(true)
            }
        }
    })

    /**
     * Kept so onResume can tell whether the current market page is still added to the fragment
     * manager.
     */
    private var marketFragment: MarketDetailFragment? = null
    @JvmField var pagerAdapter: PageFragmentAdapter? = null
    var hasPendingLoad = false

    /**
     * The factory wraps a use case and a presenter, both built with this activity. The instance is
     * held in the activity's viewModelStore, so it outlives configuration changes while the
     * activity object itself is recreated.
     */
    val viewModel: MarketDetailActivityViewModel by ViewModelLazy(
        MarketDetailActivityViewModel::class,
        { viewModelStore },
        {
            MarketDetailViewModelFactory(
                MarketDetailUseCaseImpl(
                    this,
                    MarketDetailPresenter(this)
                )
            )
        },
        { defaultViewModelCreationExtras }
    )

    /**
     * ShowcaseChain is built on first access and then reused for the life of this activity.
     */
    val sharedFactory: Lazy<ShowcaseChain> = lazy {
        ShowcaseChain()
    }


    /**
     * A two-stage lookup. Each required id is written into missingId before it is searched for, so
     * a failed break reports the right view. For example, if ivShare is absent, missingId already
     * holds R.id.ivShare when the outer block exits.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_market_detail_lite, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.btBackDetail
        // do/while(false) is used only as a labelled block that break can leave early. The loop
        // never repeats.
        bind@ do {
            val btBackDetail = findChildView(R.id.btBackDetail, view) as ImageView? ?: break@bind
            val root = view as ConstraintLayout
            missingId = R.id.ivFavorite
            val ivFavorite = findChildView(R.id.ivFavorite, view) as ImageView? ?: break@bind
            missingId = R.id.ivShare
            val ivShare = findChildView(R.id.ivShare, view) as ImageView? ?: break@bind
            missingId = R.id.tabLayout
            val tabLayout = findChildView(R.id.tabLayout, view) as TabLayout? ?: break@bind
            missingId = R.id.toolbar
            // The toolbar and toolbar_layout must exist, but the results are not kept because the
            // binding has no slots for them.
            findChildView(R.id.toolbar, view) as Toolbar? ?: break@bind
            missingId = R.id.toolbar_layout
            findChildView(R.id.toolbar_layout, view) as RelativeLayout? ?: break@bind
            missingId = R.id.tvToolbarTextPercent
            val tvToolbarTextPercent = findChildView(R.id.tvToolbarTextPercent, view) as TextView? ?: break@bind
            missingId = R.id.tvToolbarTextSubTitle
            val tvToolbarTextSubTitle = findChildView(R.id.tvToolbarTextSubTitle, view) as TextView? ?: break@bind
            missingId = R.id.tvToolbarTextTitle
            val tvToolbarTextTitle = findChildView(R.id.tvToolbarTextTitle, view) as TextView? ?: break@bind
            missingId = R.id.vBorder
            val vBorder = findChildView<View>(R.id.vBorder, view) ?: break@bind
            missingId = R.id.viewBuySell
            val viewBuySell = findChildView<View>(R.id.viewBuySell, view) ?: break@bind
            // The buy/sell bar's children are looked up inside viewBuySell, and a miss is reported
            // through missingButtonId and viewBuySell's resources.
            var missingButtonId = R.id.btBuy
            buttons@ do {
                val btBuy = findChildView(R.id.btBuy, viewBuySell) as Button? ?: break@buttons
                missingButtonId = R.id.btMaintanance
                val btMaintanance = findChildView(R.id.btMaintanance, viewBuySell) as Button? ?: break@buttons
                missingButtonId = R.id.btSell
                val btSell = findChildView(R.id.btSell, viewBuySell) as Button? ?: break@buttons
                missingButtonId = R.id.lyAlarm
                val lyAlarm = findChildView(R.id.lyAlarm, viewBuySell) as LinearLayout? ?: break@buttons
                // viewBuySell is cast to LinearLayout here, so a different root type in the layout
                // throws a ClassCastException instead of the missing-view message.
                val buySellBinding = ButtonBarBinding(viewBuySell as LinearLayout, btBuy, btMaintanance, btSell, lyAlarm)
                val viewPager = findChildView(R.id.viewPager, view) as ViewPager2?
                if (viewPager != null) {
                    return ActivityMarketDetailBinding(
                        root, btBackDetail, root, ivFavorite, ivShare, tabLayout,
                        tvToolbarTextPercent, tvToolbarTextSubTitle, tvToolbarTextTitle,
                        vBorder, buySellBinding, viewPager
                    )
                }
                // viewPager is searched for after the button checks, so its absence is reported
                // through the outer missingId even though it is looked up inside the inner block.
                missingId = R.id.viewPager
                break@bind
            } while (false)
            val resourceName = viewBuySell.resources.getResourceName(missingButtonId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each call creates new fragments and a new adapter, replacing whatever the pager held before.
     * The news page receives the view model's indicator as "asset" and a limit of 10. This means
     * indicator must be set before the first call.
     */
    fun setupTabs() {
        marketFragment = MarketDetailFragment()
        val newsFragment = NewsFragment()
        newsFragment.arguments = bundleOf("asset" to viewModel.indicator, "news_limit" to 10)
        pagerAdapter = PageFragmentAdapter(supportFragmentManager, lifecycle).apply {
            // marketFragment was assigned just above, so the fallback fragment is never used in
            // this flow.
            addPage(marketFragment ?: MarketDetailFragment(), getString(Res.string.market))
            addPage(newsFragment, getString(Res.string.news))
        }
        val binding = binding as ActivityMarketDetailBinding
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MarketChartCallback(this)
        ).attach()

        // The news flag is read once per setupTabs call. The observer combines that fixed value
        // with each verification update, and tabs, border and swiping are enabled only when both
        // are true.
        val newsEnabled = FeatureStatusCache.getFlag(null, "news")
        VerificationState.stepEnabledAlias.observe(this, Observer { enabled ->
            val viewBinding = this.binding as ActivityMarketDetailBinding
            if (enabled && newsEnabled) {
                viewBinding.tabLayout.visibility = View.VISIBLE
                viewBinding.vBorder.visibility = View.VISIBLE
                viewBinding.viewPager.isUserInputEnabled = true
            } else {
                viewBinding.viewPager.isUserInputEnabled = false
                viewBinding.tabLayout.visibility = View.GONE
                viewBinding.vBorder.visibility = View.GONE
            }
        })
    }

    /**
     * Fund data is requested on every resume, including the first one after onCreate.
     */
    override fun onResume() {
        super.onResume()

        FundUseCase.getFinalFundData(this)

        // Rebuild the tabs when the market page exists but is no longer attached
        val isFragmentDetached = marketFragment?.isAdded == false
        if (isFragmentDetached) {
            setupTabs()
        }
    }


    /**
     * Sends one analytics event per known action name, tagged with the view model's timeframe.
     * Unknown actions do nothing, and a null context returns before anything is sent.
     */
    fun handleMenuAction(action: String) {
        when (action) {
            "ma_market_add_favorite_coin" -> {
                val builder = AnalyticsTracker.Builder<MarketAddFavCoinParams>(context ?: return, "", null, null)
                builder.eventName = "ma_market_add_favorite_coin"
                builder.values = RequestValues(MarketAddFavCoinParams(viewModel.timeframe), null)
                builder.send()
            }
            "ma_market_shared_coin" -> {
                val builder = AnalyticsTracker.Builder<MarketSharedCoinParams>(context ?: return, "", null, null)
                builder.eventName = "ma_market_shared_coin"
                // The shared-coin event copies whatever text the toolbar percent and subtitle
                // views show at the moment of sharing.
                builder.values = RequestValues(
                    MarketSharedCoinParams(
                        viewModel.timeframe,
                        (binding as ActivityMarketDetailBinding).tvToolbarTextPercent.text.toString(),
                        (binding as ActivityMarketDetailBinding).tvToolbarTextSubTitle.text.toString(),
                    ),
                    null
                )
                builder.send()
            }
            "ma_market_remove_favorite_coin" -> {
                val builder = AnalyticsTracker.Builder<MarketRemoveFavCoinParams>(context ?: return, "", null, null)
                builder.eventName = "ma_market_remove_favorite_coin"
                builder.values = RequestValues(MarketRemoveFavCoinParams(viewModel.timeframe), null)
                builder.send()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigChanged(event: ConfigChangedEvent) {
        // The handler runs on the main thread because of the subscription's thread mode, and the
        // delay is fixed at 500 ms for every event.
        Handler(Looper.getMainLooper()).postDelayed(MarketDetailRecreater(this), 500)
    }


    override fun onStart() {
        super.onStart()

        // onStart runs again after each stop while unregistering waits for onDestroy. This check
        // prevents a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The navigation fields must reach the view model before setupTabs, because the news page
     * reads indicator when its arguments are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val jsonData = intent.extras?.getString("KEY_NAVIGATION")

        // If the extra is absent, Gson returns null for the null string, so timeframe, exchange
        // and pairName fall back to "" and indicator stays null.
        val navigationContract = Gson().fromJson(
            jsonData,
            MarketDetailNavigationContract::class.java
        )

        viewModel.timeframe = navigationContract?.id ?: ""
        viewModel.exchange = navigationContract?.desc ?: ""
        viewModel.pairName = navigationContract?.symbol ?: ""
        viewModel.indicator = navigationContract?.assetName
        setupTabs()

        viewModel.chartResultView.observe(this, Observer(MarketDetailStateObserver(this)))
        viewModel.chartSettingsView.observe(this, Observer(MarketDetailPriceColorUpdater(this)))
        viewModel.loadingStateView.observe(this, Observer(VisibilityToggleHandler(this)))

        FavouriteListUseCase.favouriteListLiveData.observe(this, Observer(
            WatchlistStateHandler(this)))

        VerificationState.recurringEnabledAlias.observe(this, Observer(
            BradaRoStateHandler(this)))

        val binding = binding as ActivityMarketDetailBinding

        // The title is the text before the first "/", so "BTC/IDR" shows "BTC". An empty exchange
        // shows pairName.
        binding.tvToolbarTextTitle.text = try {
            // A value without "/" is kept whole, and a leading slash such as "/IDR" yields an
            // empty first part, so pairName is shown.
            viewModel.exchange.split("/")[0].ifEmpty { viewModel.pairName }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.pairName
        }

        // Each handler receives this activity and an integer argument; the back button and the
        // sell button share one handler class with different arguments.
        binding.btBackDetail.setOnClickListener(MarketDetailClickListener(this, 0))
        binding.ivShare.setSafeClickListener(MarketDetailShareClickHandler(this))
        binding.ivFavorite.setOnClickListener(MarketClickHandler(this, 2))

        // The alarm button's listener is set here in every case, unlike the buy and sell listeners
        // below.
        binding.viewBuySell.lyAlarm.setSafeClickListener(BradaRoClickHandler(this))

        // The buy/sell bar is visible only when SignInRequired is true. Otherwise it is hidden and
        // neither buy nor sell gets a listener, and btMaintanance gets none in either branch.
        if (SignInRepository.isSignInRequired()) {
            binding.viewBuySell.root.visibility = View.VISIBLE
            binding.viewBuySell.let { viewBuySell ->
                viewBuySell.btBuy.setOnClickListener(
                    MarketActionClickHandler(this, 2))
                viewBuySell.btSell.setOnClickListener(
                    MarketDetailClickListener(this, 1))
            }
        } else {
            binding.viewBuySell.root.visibility = View.GONE
        }
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_STATE = 0
    }
}
