/*
 * Hosts the four-page main screen (home, market, trade and wallet) in a ViewPager2 driven by a
 * custom bottom navigation bar, and routes incoming navigation requests to the right page or
 * activity. Requests come from four places: the shared DataHolders intent map, extras on the
 * launching intent, a pending NavigationRoute consumed in onCreate, and EventBus events. The
 * EventBus subscription runs from onStart until onDestroy. Sticky InfoDialogModel events switch
 * pages and can arm pendingMarketOpen. That flag makes the next back press from the trade page
 * reopen market detail instead of finishing the activity.
 */
package id.co.alrozo.feature.main.pro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.liveness.callback.BiometricHelper
import app.main.callbacks.MainNavigationAction
import app.main.callbacks.RecreateActivityRunnable
import com.google.firebase.analytics.FirebaseAnalytics
import contract.HistoryDetailNewNavigationContract
import contract.HistoryNavigationContract
import contract.MarketDetailNavigationContract
import contract.TradeNavigationContract
import databinding.ActivityMainProBinding
import deeplink.handleDeeplink
import events.IntentReloadEvent
import events.PageSelectEvent
import events.RecreateEvent
import app.feature.FeatureStatusCache
import app.fund.FundUseCase
import app.dialog3.AppHelper
import helper.runIfNotDestroyed
import holders.DataHolders
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation
import id.co.alrozo.main_pro.R
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity
import app.dialog.info.InfoDialogModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.main2.BaseMainActivity
import app.market4.MarketCache
import app.navigation.NavigationContract
import app.navigation2.NavigationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import database2.PrefsHelper
import pws.auth.PwsTokenManager
import navigation.NavigationRoute
import app.navigation3.NavigationManager
import app.signin.SignInRepository
import market.socket.MarketSocketManager
import app.verification.VerificationState
import app.util.ViewFinder
import exchange.websocket.WsTokenData

/**
 * The concrete binding is ActivityMainProBinding, built by hand in inflateBinding, so every
 * accessor below casts binding back to that type.
 */
class MainActivity : BaseMainActivity<ViewBinding>() {
    /**
     * Is 0 when nothing is pending and 1 after a dismissible InfoDialogModel with an empty
     * calledFrom arrives; finishActivity reads it and resets it.
     */
    private var pendingMarketOpen = 0

    /**
     * Maps bottom-navigation menu ids to ViewPager2 positions; the indices must match the keys in
     * getFragmentFactories and the page numbers hard-coded below (2 = trade, 3 = wallet).
     */
    private val menuIndexMap: HashMap<Int, Int> = hashMapOf(
        R.id.menu_home to 0,
        R.id.menu_market to 1,
        R.id.menu_trade to 2,
        R.id.menu_wallet to 3,
    )

    /**
     * Lazy, so the helper is only built the first time onResume needs the enrolment state of a
     * signed-in user.
     */
    private val biometricManagerLazy = lazy { BiometricHelper(this) }

    /**
     * Looks up each required child view in order and records the id currently being checked in
     * missingId, so the exception names the first absent view. For example, if bnvMain exists but
     * mainViewPager does not, missingId is still R.id.mainViewPager when the lookup stops, and the
     * message reports that name.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_main_pro, null, false)
        var missingId = R.id.bnvMain
        val bottomNavigation = ViewFinder.findChildViewById(R.id.bnvMain, view) as CustomBottomNavigation?
        if (bottomNavigation != null) {
            missingId = R.id.mainViewPager
            val viewPager = ViewFinder.findChildViewById(R.id.mainViewPager, view) as ViewPager2?
            if (viewPager != null) {
                // The root of activity_main_pro must be a RelativeLayout, or this cast throws
                // ClassCastException.
                val root = view as RelativeLayout
                if (ViewFinder.findChildViewById<View>(R.id.vSeparator, view) != null) {
                    return ActivityMainProBinding(root, bottomNavigation, viewPager, ViewFinder.findChildViewById(R.id.vSeparator, view)!!)
                }
                missingId = R.id.vSeparator
            }
        }
        // Only reached when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun finishActivity() {
        // A pending trade event was shown; going back returns to market detail.
        if (findViewPager().currentItem == 2 && pendingMarketOpen != 0) {
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing market-detail activity forward
            // rather than stacking a new copy on top.
            val navigationContract = MarketDetailNavigationContract()
            NavigationHelper.navigateWithModel(
                this,
                navigationContract.getDestinationClass(true),
                navigationContract.toJSON(),
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
            )
            // Cleared so the next back press from the trade page falls through to the normal
            // finish.
            pendingMarketOpen = 0
        } else {
            super.finishActivity()
        }
    }

    override fun getBottomNavigation(): CustomBottomNavigation {
        return (binding!! as ActivityMainProBinding).bnvMain
    }

    /**
     * Each page is created through a no-argument provider object that loads its fragment class by
     * name at runtime. If a class is not on the classpath, Class.forName throws when that page is
     * first created.
     */
    override fun getFragmentFactories(): HashMap<Int, () -> Fragment> {
        return hashMapOf(
            0 to HomeFragmentProvider,
            1 to MarketFragmentProvider,
            2 to TradeFragmentProvider,
            3 to WalletFragmentProvider,
        )
    }

    override fun getPageIds(): HashMap<Int, Int> = menuIndexMap

    override fun findViewPager(): ViewPager2 = (binding!! as ActivityMainProBinding).mainViewPager

    /**
     * Only the wallet page (3) is gated: without stored account data, the login screen is opened
     * by class name and the page switch is refused. Every other position is always allowed.
     */
    override fun isPageEnabled(position: Int): Boolean {
        if (position == 3 && !SignInRepository.hasAccountData(this)) {
            runIfNotDestroyed {
                try {
                    val intent = Intent()
                    intent.setClassName(packageName, "id.co.alrozo.feature.auth.ui.login.LoginActivity")
                    startActivity(intent)
                } catch (e: Exception) {
                    // Shown when the login activity cannot be started, for example when the class
                    // is not part of this build.
                    Toast.makeText(this, id.co.alrozo.R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
            }
            return false
        }
        return true
    }

    private object HomeFragmentProvider : Function0<Fragment> {
        override fun invoke(): Fragment = Class.forName("id.co.alrozo.feature.home.pro.ui.HomeFragment").newInstance() as Fragment
    }

    private object MarketFragmentProvider : Function0<Fragment> {
        override fun invoke(): Fragment = Class.forName("id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment").newInstance() as Fragment
    }

    private object TradeFragmentProvider : Function0<Fragment> {
        override fun invoke(): Fragment =
            Class.forName("id.co.alrozo.feature.trade.pro.ui.TradeFragment").newInstance() as Fragment
    }

    private object WalletFragmentProvider : Function0<Fragment> {
        override fun invoke(): Fragment =
            Class.forName("id.co.alrozo.feature.fund.pro.ui.WalletProFragment").newInstance() as Fragment
    }

    /**
     * Does nothing when context is null; otherwise navigates without intent flags, so a new
     * market-detail screen opens even if one exists.
     */
    fun openMarketDetail(symbol: String?, pair: String?, pairId: String, name: String?) {
        context?.let {
            val navigationContract = MarketDetailNavigationContract(
                id = pairId,
                symbol = symbol,
                desc = pair,
                assetName = name,
            )
            NavigationHelper.navigateWithModel(
                it,
                navigationContract.getDestinationClass(true),
                navigationContract.toJSON(),
                null,
            )
        }
    }

    /**
     * The shared DataHolders map takes priority. The launching intent's extras are consulted only
     * when that map is empty. Any exception, including a missing required value hit by !!, is
     * printed and swallowed, so a bad request leaves the current page as it is.
     */
    fun handleIntentNavigation(savedInstanceState: Bundle?) {
        try {
            if (DataHolders.getIntentData().isNotEmpty()) {
                for (data in DataHolders.getIntentData().keys) {
                    // Only the routing key is acted on; the other entries in the map are the
                    // parameters for the chosen route.
                    if (data.equals("KEY_NAME_GO_TO_ACTIVITY")) {
                        when (DataHolders.getIntentData().get("KEY_NAME_GO_TO_ACTIVITY")) {
                            "OPEN_ORDER" -> {
                                val pairName: String? = DataHolders.getIntentData().get("pair")
                                val pairId: String? = DataHolders.getIntentData().get("id")
                                // Switches to the trade page immediately; the order dialog event
                                // follows after a delay.
                                findViewPager().setCurrentItem(2, true)
                                // Runs off the main thread so the one-second wait does not block
                                // the UI. The wait gives the trade page time to be created before
                                // the event arrives; the event is sticky, and onMessageEvent
                                // receives it on the main thread.
                                CoroutineScope(Dispatchers.Default).launch {
                                    if (!pairName.isNullOrBlank()) {
                                        delay(1*1000L);

                                        // A missing id becomes an empty string. The base asset is
                                        // the part before the first slash, so "BTC/IDR" yields
                                        // "BTC". calledFrom "2" makes onMessageEvent scroll to the
                                        // trade page and then remove the sticky event.
                                        val pairOrderId = pairId ?: ""
                                        val orderSide = "Buy"

                                        EventBus.getDefault().post(
                                            InfoDialogModel(
                                                pairName,
                                                pairOrderId,
                                                orderSide,
                                                pairName.split("/").first(),
                                                "2", // Trade page
                                            ),
                                        )
                                    }
                                }
                            }

                            "MARKET_DETAIL" -> {
                                // All five keys must be present: any missing one throws at its !!,
                                // the outer catch swallows it, and the map is not cleared.
                                val symbol = DataHolders.getIntentData().get("symbol")!!
                                val pair = DataHolders.getIntentData().get("pair")!!
                                val pairId = DataHolders.getIntentData().get("id")!!
                                val name = DataHolders.getIntentData().get("fullCoinName")!!
                                val logoUrl = DataHolders.getIntentData().get("logoUrl")!!
                                openMarketDetail(symbol, pair, pairId, name)
                            }

                            "MARKET_DETAIL_PRICE_ALARM" -> {
                                // If the pair id is not in MarketCache, nothing opens, but the map
                                // is still cleared below.
                                val market = MarketCache.findMarketByPairId(DataHolders.getIntentData().get("id") ?: "")
                                market?.let {
                                    openMarketDetail(it.symbol, it.desc, DataHolders.getIntentData().get("id") ?: "", it.displayName)
                                }
                            }
                        }
                        // Clearing prevents the same request from being replayed the next time
                        // this runs, for example on IntentReloadEvent.
                        DataHolders.getIntentData().clear()
                    }
                }
            } else if (intent.hasExtra("KEY_NAME_GO_TO_ACTIVITY")) {
                if (intent.getStringExtra("KEY_NAME_GO_TO_ACTIVITY").equals("MARKET_DETAIL")) {
                    // On recreation the market detail screen was already opened once, so it is
                    // skipped. Removing the extra below stops a later IntentReloadEvent from
                    // opening it again.
                    if (savedInstanceState != null) return
                    intent.removeExtra("KEY_NAME_GO_TO_ACTIVITY")
                    val symbol = intent.getStringExtra("symbol")!!
                    val pair = intent.getStringExtra("pair")!!
                    val pairId = intent.getStringExtra("id")!!
                    val name = intent.getStringExtra("name")!!
                    val logoUrl = intent.getStringExtra("logoUrl")!!
                    openMarketDetail(symbol, pair, pairId, name)
                } else if (savedInstanceState == null && intent.getStringExtra("KEY_NAME_GO_TO_ACTIVITY") == "DEPO_IDR") {
                    intent.removeExtra("KEY_NAME_GO_TO_ACTIVITY")
                    findViewPager().setCurrentItem(3, true)
                    try {
                        val intent = Intent()
                        intent.setClassName(packageName, "id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity")
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(this, id.co.alrozo.R.string.page_not_found, Toast.LENGTH_SHORT).show()
                    }
                } else if (savedInstanceState == null && intent.getStringExtra("KEY_NAME_GO_TO_ACTIVITY") == "WD_IDR") {
                    intent.removeExtra("KEY_NAME_GO_TO_ACTIVITY")
                    findViewPager().setCurrentItem(3, true)
                    // When no balance is loaded, the safe call yields null and toString passes the
                    // text "null" as active_balance.
                    val activeBalance = FundUseCase.balanceAlias.value?.balance.toString()
                    NavigationHelper.openActivityByName(
                        this,
                        "id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity",
                        hashMapOf("active_balance" to activeBalance),
                    )
                } else {
                    // Any other routing value, and any restored DEPO_IDR or WD_IDR, lands on the
                    // trade page.
                    findViewPager().setCurrentItem(2, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both the verification review flag and the "revamp_order_history" feature flag must be on; a
     * null review value counts as off.
     */
    fun isRevampOrderHistoryEnabled(): Boolean {
        return VerificationState.reviewEnabledAlias.value == true &&
            FeatureStatusCache.getFlag(null, "revamp_order_history")
    }

    /**
     * For market-detail contracts with an id, collects symbol, description and display name from
     * MarketCache as analytics parameters. The values are null when the pair is not cached, and
     * the whole map is null for every other contract.
     */
    fun openNavigation(navigationContract: NavigationContract) {
        val marketDetailNavigationContract = navigationContract as? MarketDetailNavigationContract
        val id = marketDetailNavigationContract?.id

        val mixpanelParameter: Map<String, String?>? =
            if (marketDetailNavigationContract != null && id != null) {
                val mp = MarketCache.findMarketByPairId(id)
                mapOf(
                    "symbol" to mp?.symbol,
                    "desc" to mp?.desc,
                    "asset_name" to mp?.displayName,
                )
            } else {
                null
            }

        lifecycleScope.launch {
            NavigationManager.openNavigation(
                this@MainActivity,
                navigationContract,
                { page: Int ->
                    if (page == 2) {
                        // If trade return the EventBus message also
                        val tradeNav = navigationContract as? TradeNavigationContract
                        // The trade page is selected through the sticky InfoDialogModel path, so
                        // onMessageEvent handles the page switch. Fields missing from a non-trade
                        // contract fall back to empty strings and a "Buy" side.
                        EventBus.getDefault().post(
                            InfoDialogModel(
                                tradeNav?.pair ?: "",
                                tradeNav?.id ?: "",
                                tradeNav?.tradeType ?: "Buy",
                                tradeNav?.desc ?: "",
                            ),
                        )
                    } else {
                        // Every other page index is scrolled to directly.
                        scrollToPage(page)
                    }
                },
                {
                    // The second callback defers openNavigationCoroutine until the lifecycle is at
                    // least CREATED.
                    lifecycleScope.launchWhenCreated { openNavigationCoroutine(this@MainActivity) }
                },
                mixpanelParameter,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Swiping is disabled, so pages change only through the bottom bar or calls in this class.
        findViewPager().isUserInputEnabled = false
        // Runs before the pending NavigationRoute below is consumed, so intent-based routing
        // happens first.
        handleIntentNavigation(savedInstanceState)

        val animations = mapOf(
            R.id.menu_home to id.co.alrozo.R.raw.animation_new_bottom_navbar_home,
            R.id.menu_market to id.co.alrozo.R.raw.animation_new_bottom_navbar_market,
            R.id.menu_trade to id.co.alrozo.R.raw.animation_new_bottom_navbar_trade,
            R.id.menu_wallet to id.co.alrozo.R.raw.animation_new_bottom_navbar_wallet,
        )
        getBottomNavigation().setAnimations(animations)

        // consumePendingState hands over any route queued before this activity existed; a None
        // route leaves the screen as set up above.
        when (val state = NavigationManager.consumePendingState()) {
            is NavigationRoute.Deeplink -> handleDeeplink(state.deeplink, MainNavigationAction(this))
            is NavigationRoute.Navigation -> {
                // With the revamp off, the new history-detail destination is replaced by the
                // history list opened on tab "3".
                if (!isRevampOrderHistoryEnabled() && state.navigation is HistoryDetailNewNavigationContract) {
                    openNavigation(HistoryNavigationContract(historyTab = "3"))
                } else {
                    openNavigation(state.navigation)
                }
            }
            is NavigationRoute.None -> Unit
        }

        // Uses the same condition as isRevampOrderHistoryEnabled, plus a check that sign-in does
        // not need a refresh.
        if (VerificationState.reviewEnabledAlias.value == true &&
            FeatureStatusCache.getFlag(null, "revamp_order_history") &&
            !SignInRepository.needsRefresh()
        ) {
            // A token is fetched only when the stored connection data is absent or has a blank
            // token. The market socket client is started either way.
            val existingPws: WsTokenData? = PrefsHelper.PrefsReader().read(this, WsTokenData::class.java, "pws_connection", "additional_data")
            if (existingPws?.token.isNullOrBlank()) {
                PwsTokenManager(this).fetchToken()
            }

            MarketSocketManager.initMainClient(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart; the guard there prevents double registration
        // after a restart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * As a sticky subscriber, this also receives the last InfoDialogModel posted before
     * registration, for example the one posted by the OPEN_ORDER branch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InfoDialogModel) {
        // Events with an empty calledFrom always go to the trade page and stay sticky, so a later
        // registration receives them again.
        if (event.calledFrom.isEmpty()) {
            scrollToPage(2)
            if (event.isDismissible) {
                // Arms finishActivity so that back from the trade page reopens market detail.
                pendingMarketOpen = 1
            }
        } else {
            // calledFrom must hold a page number; a non-numeric value throws NumberFormatException
            // here.
            scrollToPage(event.calledFrom.toInt())
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // An adapter that is not ready sends the user to the PIN screen via
            // redirectToPinFinishAll. The NullPointerException catches keep this path and the one
            // below from crashing onResume.
            if (!isAdapterReady) {
                try {
                    AppHelper.redirectToPinFinishAll(this)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } else {
                // A configuration change restarts the activity with its current intent, so that
                // intent's routing extras are handled again.
                if (AppHelper.isConfigChanged(this)) {
                    val btnScreen = intent
                    finish()
                    startActivity(btnScreen)
                }

                // A pending account deletion sends the user to the recovery confirmation screen.
                val wasWarned: Boolean = AppHelper.getIsProcessDelete(this)
                if (wasWarned) {
                    startActivity(Intent(this, RecoveryConfimationActivity::class.java))
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // The user property records the raw result of isSignInRequired.
        FirebaseAnalytics.getInstance(this).setUserProperty("ma_user_is_login", SignInRepository.isSignInRequired().toString())

        if (SignInRepository.isSignInRequired()) {
            // Reading .value creates the BiometricHelper on first use; both the enrolled state and
            // its negation are stored as separate user properties.
            val isEnabled = biometricManagerLazy.value.isEnrolled

            FirebaseAnalytics.getInstance(this).setUserProperty("ma_biometric_enable", isEnabled.toString())

            val isDisabled = !isEnabled

            FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("ma_biometric_disable", isDisabled.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // isRegistered prevents a second register call, which EventBus rejects for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventData: RecreateEvent?) {
        // The 500 ms delay lets the current event dispatch finish before RecreateActivityRunnable
        // runs on the main looper.
        Handler().postDelayed(RecreateActivityRunnable(this), 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageSelectEvent) {
        // Any PageSelectEvent selects the wallet page, whatever the event contains.
        findViewPager().setCurrentItem(3, true)
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun onMessageEvent(event: IntentReloadEvent) {
        // Passing null treats the call as a fresh launch, so the intent branches that skip
        // restored state all apply again.
        handleIntentNavigation(null)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
