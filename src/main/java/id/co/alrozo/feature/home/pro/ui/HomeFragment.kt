package id.co.alrozo.feature.home.pro.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import analytics.params.ClickBannerParams
import analytics.params.CoinProParams
import analytics.params.RequestValues
import analytics.params.SingleValueParam
import app.analytics2.AnalyticsTracker
import app.api4.ApiResult
import app.chat.startChat
import app.coin.AnnouncementAdapter
import app.coin.BannerAdapter
import app.coin.FeatureIconAdapter
import app.coin.HomeCoinPriceAdapter
import app.fund.FundUseCase
import app.market4.MarketDataService
import app.home.AcademyFeatureRef
import app.home.ChatRoomFeatureRef
import app.home.CoinClickListener
import app.home.DcaNavigator
import app.home.DepositFeatureAction
import app.home.DepositMethodListNavigator
import app.home.EarnFeatureRef
import app.home.HistoryFeatureRef
import app.home.HomeEventListener
import app.home.HomeInfoClickListener
import app.home.HomeProViewModel
import app.home.HomeProViewModelFactory
import app.home.HomeRefreshTabListener
import app.home.ListStateObserver
import app.home.LiveChatFeatureRef
import app.home.QuickBuyFeatureAction
import app.home.QuickBuyNavigator
import app.home.RecurringFeatureRef
import app.home.ReferralFeatureRef
import app.main2.BaseFragment
import app.navigation.AppEntryContract
import app.navigation.ReferralContract
import app.navigation2.NavigationHelper
import app.pair.Pair2
import app.prefs.AppSettings
import app.push.token.NotificationPreferences
import app.util.CommonHelpers
import app.util.runIfAttached
import contract.HistoryNavigationContract
import events.ConnectionEvent
import home.model.FeatureIcon
import id.co.alrozo.R
import id.co.alrozo.feature.home.pro.domain.usecase.HomeProUseCaseImpl
import id.co.alrozo.feature.home.pro.databinding.FragmentHomeProBinding
import user.profile.ProfileResponse
import app.listeners.VisibilityListener
import java.util.Locale
import market.socket.MarketSocketManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import repository.HomeProRepository
import socket.RealtimeEvent

/**
 * The pro mode's home page, the first page of the pro MainActivity. The main activity creates it
 * by class name, so it keeps a no-argument constructor.
 */
class HomeFragment : BaseFragment<FragmentHomeProBinding>(), VisibilityListener {

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INT = 0
    }

    val handler = Handler(Looper.getMainLooper())

    /** Index of the banner the auto scroll moves to next. */
    var position = 0

    /** Delay between two automatic banner scrolls. */
    val interval = 5000L

    /** Banner after the last fully visible one, set while the user scrolls the banners. */
    var bannerPosition = 0

    /** After a manual banner scroll, the automatic scroll waits this long before it goes on. */
    val bannerScrollDelay = 5000L

    val runnable: Runnable = BannerAutoScroll(this)

    val bannerAdapter = lazy<BannerAdapter>(BannerAdapterFactory)
    val announcementAdapter = lazy { AnnouncementAdapter() }
    val coinPriceAdapter = lazy { HomeCoinPriceAdapter() }
    lateinit var featureIconAdapter: FeatureIconAdapter

    /** The pro home's data (GET home), whose new coins the coin list shows. */
    val homeUseCase by lazy { HomeProUseCaseImpl(hostContext, HomeProRepository(hostContext)) }
    val homeProViewModel: HomeProViewModel by viewModels { HomeProViewModelFactory(homeUseCase) }

    /** Every feature the home page knows, by name, in the order of the grid. */
    val allDefaultFeatureIconMap = LinkedHashMap<String, FeatureIcon>()

    /** The features that may be switched on and off by name. */
    val features: Map<String, FeatureIcon>
        get() = allDefaultFeatureIconMap

    /** The features the grid shows now. */
    val selectedFeatures: MutableList<FeatureIcon> = ArrayList()

    /** The last estimated total asset value, in IDR. */
    var totalAssetValue: Double? = null

    var isFirstLoad = true
    var assetsRequested = false
    var needShowUnlock = true

    /** The user's referral data; its "referral" entry is the code the referral screen opens with. */
    var referralData: Map<String, String>? = null

    /**
     * Callbacks are wrapped in runIfAttached because the unlock result can arrive after the
     * fragment has detached.
     */
    val verifyUnlock = VerifyUnlockAccountLiveness(this, object : UnlockCallback {
        override fun onCancelled() {
            runIfAttached { setProgressVisible(false) }
        }

        override fun onAccepted() {
            runIfAttached { startChat(requireContext()) }
        }

        override fun onComplete() {
            runIfAttached { refreshActivity() }
        }
    })

    override fun createBinding(): FragmentHomeProBinding = FragmentHomeProBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "Home Pro"

    /** The host context under the call form the home listeners use. */
    @JvmName("requireHostContextPro")
    fun hostContext(): Context = hostContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        initFeatures()
        featureIconAdapter = FeatureIconAdapter(hostContext, object : FeatureIconAdapter.OnItemClickListener {
            override fun onItemClick() {
                trackEvent("ma_home_menu_event")
            }
        })
        binding.rvHomeFeatureIcon.layoutManager = GridLayoutManager(hostContext, 4)
        binding.rvHomeFeatureIcon.adapter = featureIconAdapter
        featureIconAdapter.submitList(selectedFeatures)

        binding.rvBanner.layoutManager = BannerLayoutManager(hostContext)
        binding.rvBanner.adapter = bannerAdapter.value
        bannerAdapter.value.listener = HomeEventListener(this)
        binding.rvHomeAnnouncement.layoutManager = LinearLayoutManager(hostContext)
        binding.rvHomeAnnouncement.adapter = announcementAdapter.value
        coinPriceAdapter.value.onItemClick = CoinClickListener(this)
        binding.rvHomeCoinPrice.layoutManager = LinearLayoutManager(hostContext)
        binding.rvHomeCoinPrice.adapter = coinPriceAdapter.value
        homeProViewModel.settingsState.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                coinPriceAdapter.value.submitList(result.data.homeData.newCoin)
                // The answer's promos (a tap opens the promo's link) and announcements, as the lite home shows them.
                bannerAdapter.value.submitList(result.data.homeData.banner?.listBanner)
                announcementAdapter.value.submitList(result.data.homeData.announcement)
            }
        }
        // The coins take the prices of the market summary's tickers (onMessageEvent), as on the lite home.
        homeProViewModel.listState.observe(viewLifecycleOwner, Observer(ListStateObserver(this)))
        // The bell lights while notifications are unread, as on the lite home.
        homeProViewModel.loadingState.observe(viewLifecycleOwner) { updateNotificationIcon(it) }
        updateNotificationIcon(NotificationPreferences.getUnreadCount(hostContext))

        binding.ivHomeSearch.setOnClickListener {
            NavigationHelper.startActivity(
                hostContext, "id.co.alrozo.feature.search.pro.ui.SearchActivityPro", hashMapOf("called_from" to "0")
            )
        }
        binding.ivHomeNotification.setOnClickListener {
            NavigationHelper.startActivity(
                hostContext, "id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity", null
            )
        }
        binding.ivHomeProfile.setOnClickListener {
            NavigationHelper.startActivity(
                hostContext, "id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity", null
            )
        }
        binding.ivHomeHideBalance.setOnClickListener {
            // Each tap flips the stored flag once.
            val hidden = !FundUseCase.isBalanceHidden(hostContext)
            FundUseCase.setBalanceHidden(hostContext, hidden)
            updateBalance(hidden)
        }
        binding.ivHomeAssetInfo.setOnClickListener(HomeInfoClickListener(this, 0))
        binding.rootView.setOnRefreshListener(HomeRefreshTabListener(this))

        FundUseCase.balanceResult.observe(viewLifecycleOwner, Observer { summary ->
            // A null total keeps the value shown before.
            val totalAsset = summary?.totalAsset
            if (totalAsset != null) {
                totalAssetValue = totalAsset
                updateBalance(FundUseCase.isBalanceHidden(hostContext))
            }
        })
        updateBalance(FundUseCase.isBalanceHidden(hostContext))
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, interval)
        onShow()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** A market summary from the socket; its tickers reach the coins only while the home is the screen shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RealtimeEvent) {
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_HOME") homeUseCase.parseRealtime(event.data)
    }

    /** The balances shown or hidden on another screen (the wallet's eye): the estimated asset follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        if (_binding != null) updateBalance(event.hideBalance)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable)
    }

    /** Fills the feature map in grid order; the index of each icon is its place in the grid. */
    private fun initFeatures() {
        allDefaultFeatureIconMap.clear()
        allDefaultFeatureIconMap["Deposit"] = FeatureIcon(
            0, getString(R.string.deposit), getString(R.string.deposit), R.drawable.bg_feature_dark_green,
            R.drawable.ic_feature_quick_buy_lite, DepositFeatureAction(this)
        )
        allDefaultFeatureIconMap["Quick Buy"] = FeatureIcon(
            1, getString(R.string.quick_buy_title), getString(R.string.quick_buy_desc), R.drawable.bg_feature_dark_green,
            R.drawable.ic_feature_quick_buy_lite, QuickBuyFeatureAction(this)
        )
        allDefaultFeatureIconMap["Recurring"] = FeatureIcon(
            2, getString(R.string.recurring_title), getString(R.string.recurring_desc), R.drawable.bg_feature_red,
            R.drawable.ic_feature_recurring_lite, RecurringFeatureRef(this)
        )
        allDefaultFeatureIconMap["Earn"] = FeatureIcon(
            3, getString(R.string.home_pro_feature_earn), getString(R.string.home_pro_feature_earn),
            R.drawable.bg_feature_purple, R.drawable.ic_feature_recurring_lite, EarnFeatureRef(this)
        )
        allDefaultFeatureIconMap["Referral"] = FeatureIcon(
            4, getString(R.string.home_pro_feature_referral), getString(R.string.home_pro_feature_referral),
            R.drawable.bg_feature_blue, R.drawable.ic_feature_chatroom_lite, ReferralFeatureRef(this)
        )
        allDefaultFeatureIconMap["History"] = FeatureIcon(
            5, getString(R.string.general_history), getString(R.string.general_history), R.drawable.bg_feature_blue,
            R.drawable.ic_feature_academy_lite, HistoryFeatureRef(this)
        )
        allDefaultFeatureIconMap["Live Chat"] = FeatureIcon(
            6, getString(R.string.live_chat_title), getString(R.string.live_chat_desc), R.drawable.bg_feature_green,
            R.drawable.ic_feature_live_chat_lite, LiveChatFeatureRef(this)
        )
        allDefaultFeatureIconMap["Academy"] = FeatureIcon(
            7, getString(R.string.academy_title), getString(R.string.academy_desc), R.drawable.bg_feature_blue,
            R.drawable.ic_feature_academy_lite, AcademyFeatureRef(this)
        )
        allDefaultFeatureIconMap["Chatroom"] = FeatureIcon(
            8, getString(R.string.chatroom_title), getString(R.string.chatroom_desc), R.drawable.bg_feature_purple,
            R.drawable.ic_feature_chatroom_lite, ChatRoomFeatureRef(this)
        )
        selectedFeatures.clear()
        selectedFeatures.addAll(allDefaultFeatureIconMap.values)
    }

    /** The bell: lit while notifications are unread, off when none is. */
    fun updateNotificationIcon(unread: Int) {
        binding?.ivHomeNotification?.setImageResource(
            if (unread > 0) R.drawable.ic_notification_on_daltalio else R.drawable.ic_notification_off_daltalio
        )
    }

    /** Shows the estimated asset value, or XX.XX while balances are hidden. */
    fun updateBalance(isHidden: Boolean) {
        val binding = binding ?: return
        val value = totalAssetValue
        binding.tvHomeEstAsset.text = when {
            isHidden -> "XX.XX IDR"
            value == null -> "- IDR"
            else -> String.format(Locale.US, "%,.0f IDR", value)
        }
        binding.ivHomeHideBalance.setImageResource(
            if (isHidden) R.drawable.ic_theme_eye_closed else R.drawable.ic_theme_eye_open
        )
    }

    /** Reloads the funds, the market list (the market tab's and the search's, as the lite home loads it) and the home data; the refresh indicator stops here. */
    fun refreshData() {
        FundUseCase.getFinalFundData(hostContext)
        MarketDataService.getCompleteMarketData(hostContext, "MARKET_PRO")
        homeUseCase.getHome(false)
        binding?.rootView?.setRefreshing(false)
    }

    fun refreshHome() {
        refreshData()
    }

    fun refreshLoginView() {
        refreshData()
    }

    fun refreshKycStatus() {
        refreshData()
    }

    /** Hides the loading dialog and returns this fragment, so a call can follow. */
    fun dismissLoading(): HomeFragment {
        refreshActivity()
        return this
    }

    fun onProfileLoaded(profile: ProfileResponse?) {
        if (profile != null) handleProfile(profile)
    }

    fun handleProfile(profile: ProfileResponse) {
        updateBalance(FundUseCase.isBalanceHidden(hostContext))
    }

    /**
     * Sends an analytics event. A coin click carries the pair and where it was clicked; other
     * events carry the page name.
     */
    fun trackEvent(eventName: String, pair: Pair2? = null, dataFrom: String? = null) {
        val context = context ?: return
        if (pair != null) {
            AnalyticsTracker.Builder(
                context, eventName,
                RequestValues(CoinProParams(pair.id ?: "", pair.symbol ?: "", "", dataFrom ?: ""), null), null
            ).send()
        } else {
            AnalyticsTracker.Builder(
                context, eventName, RequestValues(SingleValueParam(getScreenName(), 4), null), null
            ).send()
        }
    }

    fun trackBannerClick(eventName: String, title: String, url: String) {
        AnalyticsTracker.Builder(hostContext, eventName, RequestValues(ClickBannerParams(title, url), null), null).send()
    }

    fun actionFeatureDeposit() {
        trackEvent("ma_home_menu_event")
        verifyUnlock.startVerification(hostContext, parentFragmentManager, DepositMethodListNavigator(this), false) {}
    }

    fun actionFeatureQuickBuy() {
        trackEvent("ma_home_menu_event")
        verifyUnlock.startVerification(hostContext, parentFragmentManager, QuickBuyNavigator(this), false) {}
    }

    fun actionFeatureRecurring() {
        trackEvent("ma_home_menu_event")
        verifyUnlock.startVerification(hostContext, parentFragmentManager, DcaNavigator(this), false) {}
    }

    fun actionFeatureEarn() {
        trackEvent("ma_home_menu_event")
        NavigationHelper.startActivity(hostContext, "id.co.alrozo.feature.earn.ui.EarnActivity", null)
    }

    fun actionFeatureReferral() {
        trackEvent("ma_home_menu_event")
        NavigationHelper.navigateWithModel(
            hostContext,
            "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity",
            ReferralContract(referralData?.get("referral")).toJSON(),
            null
        )
    }

    fun actionFeatureHistory() {
        trackEvent("ma_home_menu_event")
        val contract = HistoryNavigationContract()
        NavigationHelper.navigateWithModel(hostContext, contract.getDestinationClass(true), contract.toJSON(), null)
    }

    fun actionFeatureLiveChat() {
        trackEvent("ma_home_menu_event")
        startChat(requireContext())
    }

    /** Opens the academy articles in English only when the app language is "en". */
    fun actionFeatureAcademy() {
        trackEvent("ma_home_menu_event")
        CommonHelpers.openHelpPage(
            hostContext,
            if (AppSettings.getLanguage2(hostContext) == "en") "https://exchange.example/academy/en/article/"
            else "https://exchange.example/academy/artikel/",
            null
        )
    }

    fun actionFeatureChatRoom() {
        trackEvent("ma_home_menu_event")
        val contract = AppEntryContract(0)
        NavigationHelper.navigateWithModel(requireContext(), contract.getDestinationClass(false), contract.toJSON(), null)
    }

    /**
     * A page of the pro main screen's pager, which tells its pages when they are shown (and onResume
     * when the home comes back): the home marks itself the screen shown, which subscribes the market
     * summary its coins follow, as the lite home does.
     */
    override fun onShow() {
        runIfAttached { MarketSocketManager.subscribeForActivity(requireContext(), "", "FLAG_CURRENT_ACTIVITY_HOME") }
    }

    override fun onHide() {}
}
