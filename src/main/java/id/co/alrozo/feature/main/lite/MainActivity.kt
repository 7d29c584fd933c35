/*
 * Hosts a three-tab shell (home, market, wallet) over a view pager with swiping turned off, where
 * each tab's fragment is created by loading its class by name. On creation it routes any pending
 * navigation in order: session navigation data first, launch intent extras only when that data is
 * empty, then NavigationManager's pending contract or deeplink. It then sets up bottom-bar
 * animations and, when the revamp flag holds and sign-in needs no refresh, the market socket
 * client. EventBus registration happens in onStart and unregistration in onDestroy; between them
 * the activity reacts to recreate and tab-switch events. onResume initializes or restarts app
 * state through AppHelper and records login and biometric user properties.
 */
package id.co.alrozo.feature.main.lite

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.main2.BaseMainActivity
import app.liveness.callback.BiometricHelper
import coin.Coin
import com.google.firebase.analytics.FirebaseAnalytics
import contract.HistoryDetailNewNavigationContract
import contract.HistoryNavigationContract
import contract.MarketDetailNavigationContract
import contract.RegisterNavigationContract
import deeplink.handleDeeplink
import events.RecreateEvent as MessageEvent
import events.SwitchTabEvent
import app.feature.FeatureStatusCache
import app.dialog3.AppHelper
import app.dialog3.FormatUtils
import id.co.alrozo.main_lite.R
import id.co.alrozo.main_lite.databinding.ActivityMainLiteBinding
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import app.main.MainActivityRecreater
import app.main.MainNavigationHandler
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
import app.prefs.SessionState
import app.signin.SignInRepository
import market.socket.MarketSocketManager
import app.util.CommonHelpers
import app.verification.VerificationState
import exchange.websocket.WsTokenData
import id.co.alrozo.R as AppR

class MainActivity : BaseMainActivity<ViewBinding>() {

    /**
     * Maps bottom-bar menu ids to pager indexes; the indexes must match the keys of
     * getFragmentFactories so each menu item shows its own fragment.
     */
    private val menuToTabIndex = hashMapOf(
        R.id.menu_home to DEFAULT_INDEX,
        R.id.menu_market to 1,
        R.id.menu_wallet to 2
    )

    /**
     * Lazy, so the helper is only built when onResume finds that sign-in is required.
     */
    private val biometricHelper by lazy { BiometricHelper(this) }


    override fun inflateBinding() = ActivityMainLiteBinding.inflate(layoutInflater, null, false)

    override fun getBottomNavigation() = (binding as ActivityMainLiteBinding).bnvMain

    /**
     * Each factory loads its fragment class by name and calls its no-arg constructor, so a missing
     * class or one without an accessible no-arg constructor throws when that tab's fragment is
     * created.
     */
    override fun getFragmentFactories() = hashMapOf<Int, () -> Fragment>(
        DEFAULT_INDEX to { Class.forName("id.co.alrozo.feature.home.lite.ui.HomeFragment").newInstance() as Fragment },
        1 to { Class.forName("id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment").newInstance() as Fragment },
        2 to { Class.forName("id.co.alrozo.feature.fund.pro.ui.WalletProFragment").newInstance() as Fragment }
    )

    override fun getPageIds() = menuToTabIndex

    override fun findViewPager() = (binding as ActivityMainLiteBinding).mainViewPager

    /**
     * The wallet page at index 2 is refused when no account data is stored: the login screen opens
     * and false is returned.
     */
    override fun isPageEnabled(index: Int): Boolean {
        if (index == 2 && !SignInRepository.hasAccountData(this)) {
            showLoginScreen()
            return false
        }
        return true
    }

    /**
     * The login activity is started by class name inside this package; if starting fails, for
     * example because no such activity is declared, a page-not-found toast is shown instead.
     */
    private fun showLoginScreen() = FormatUtils.runIfNotDestroyed(this) {
        try {
            val intent = Intent()
            intent.setClassName(this.packageName, "id.co.alrozo.feature.auth.ui.login.LoginActivity")
            this.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, AppR.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With swiping off, pages change only through the bottom bar or setCurrentItem calls.
        findViewPager().setUserInputEnabled(false) // disable swiping

        try {
            val hmap = SessionState.navigationData
            if (hmap.isNotEmpty()) {
                // All five keys, logoUrl included, must be present; any missing one throws at its
                // !! and lands in the catch below, so nothing opens.
                if (hmap.get("KEY_NAME_GO_TO_ACTIVITY") == "MARKET_DETAIL") {
                    val symbol = hmap.get("symbol")!!
                    val pair = hmap.get("pair")!!
                    val id = hmap.get("id")!!
                    val fullCoinName = hmap.get("fullCoinName")!!
                    val logoUrl = hmap.get("logoUrl")!!
                    openMarketDetail(symbol, pair, id, fullCoinName)
                    hmap.clear()
                } else if (hmap.get("KEY_NAME_GO_TO_ACTIVITY") == "MARKET_DETAIL_PRICE_ALARM") {
                    // Price alarms carry only the pair id, so the coin is looked up in
                    // MarketCache; if it is not cached, no detail screen opens.
                    var data: Coin? = null
                    data = MarketCache.findMarketByPairId(hmap.get("id").orEmpty())
                    if (data != null) {
                        val symbol = data.symbol
                        val pair = data.desc
                        val id = hmap.get("id").orEmpty()
                        val fullCoinName = data.displayName
                        openMarketDetail(symbol, pair, id, fullCoinName)
                    }
                    hmap.clear()
                }
            } else {
                // Intent extras carry the coin name under "name", not "fullCoinName".
                if (intent.hasExtra("KEY_NAME_GO_TO_ACTIVITY")) {
                    if (intent.getStringExtra("KEY_NAME_GO_TO_ACTIVITY") == "MARKET_DETAIL") {
                        val symbol = intent.getStringExtra("symbol")!!
                        val pair = intent.getStringExtra("pair")!!
                        val id = intent.getStringExtra("id")!!
                        val fullCoinName = intent.getStringExtra("name")!!
                        val logoUrl = intent.getStringExtra("logoUrl")!!
                        openMarketDetail(symbol, pair, id, fullCoinName)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every path, including failures, so the same session navigation is not acted
            // on again at the next creation.
            SessionState.navigationData.clear()
        }

        // When the revamp flag is off, a request for the new history detail screen opens the
        // history list on tab "3" instead; other contracts open as given, and deeplinks go through
        // MainNavigationHandler.
        when (val pendingState = NavigationManager.consumePendingState()) {
            is NavigationRoute.Navigation -> {
                if (!isRevampOrderHistoryEnabled() && pendingState.navigation is HistoryDetailNewNavigationContract)
                    openNavigation(HistoryNavigationContract(historyTab = "3"))
                else
                    openNavigation(pendingState.navigation)
            }
            is NavigationRoute.Deeplink -> handleDeeplink(pendingState.deeplink, MainNavigationHandler(this))
            else -> {}
        }

        getBottomNavigation().setAnimations(
            mapOf(
                R.id.menu_home to AppR.raw.animation_new_bottom_navbar_home,
                R.id.menu_market to AppR.raw.animation_new_bottom_navbar_market,
                R.id.menu_wallet to AppR.raw.animation_new_bottom_navbar_wallet
            )
        )

        // Initialize pending SocketMarket for PWS
        if (isRevampOrderHistoryEnabled() && !SignInRepository.needsRefresh()) {
            // The stored PWS connection data is read from prefs; a missing object or a blank
            // connection token triggers a token fetch before the socket client is initialized.
            val wsTokenData = PrefsHelper.Reader()
                .call(this, WsTokenData::class.java, "pws_connection", "additional_data")
            if (wsTokenData?.connToken.isNullOrBlank()) {
                PwsTokenManager(this).fetchToken()
            }
            MarketSocketManager.initMainClient(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart, which checks isRegistered because onStart runs
        // again each time the activity returns to the foreground.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // A recreate event posts MainActivityRecreater to run after 500 ms on the main looper
        // instead of recreating immediately.
        Handler().postDelayed(MainActivityRecreater(this), 500)
    }

    override fun onResume() {
        super.onResume() // Always call the superclass method first
        try {
            // If the adapter is not ready yet, AppHelper is initialized. Otherwise the activity
            // may restart itself, finishing and then relaunching with the same intent, and a
            // pending account deletion opens the recovery confirmation screen.
            if (!isAdapterReady) {
                try {
                    AppHelper.initialize(this)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } else {
                if (AppHelper.needsRestart(this)) {
                    val intent = intent
                    finish()
                    startActivity(intent)
                }
                if (AppHelper.getIsProcessDelete(this)) startActivity(Intent(this, RecoveryConfimationActivity::class.java))
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // Stores isSignInRequired as the string "true" or "false".
        FirebaseAnalytics.getInstance(this)
            .setUserProperty("ma_user_is_login", "${SignInRepository.isSignInRequired()}")
        // Biometric properties are set only when sign-in is required, as a complementary pair so
        // one is always "true" and the other "false".
        if (SignInRepository.isSignInRequired()) {
            val maBiometricEnable = biometricHelper.isEnrolled()
            FirebaseAnalytics.getInstance(this)
                .setUserProperty("ma_biometric_enable", "$maBiometricEnable")
            FirebaseAnalytics.getInstance(this)
                .setUserProperty("ma_biometric_disable", "${!maBiometricEnable}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SwitchTabEvent) {
        // Any SwitchTabEvent moves to index 2, the wallet page, with a smooth scroll.
        findViewPager().setCurrentItem(2, true)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun openMarketDetail(symbol: String, pair: String, id: String, fullCoinName: String) {
        // The pair argument is not passed on; only id, symbol and coin name go into the contract,
        // which is serialized to JSON for NavigationHelper.
        context?.let {
            val contract = MarketDetailNavigationContract(id, symbol, assetName = fullCoinName)
            NavigationHelper.navigateWithModel(it, contract.getDestinationClass(false), contract.toJSON(), null)
        }
    }

    fun isRevampOrderHistoryEnabled(): Boolean {
        // Only an exact true counts, so a null live value disables the feature just as false does.
        val reviewEnabled = VerificationState.reviewEnabledAlias.value == true
        val revampOrderHistory = FeatureStatusCache.getFlag(null, "revamp_order_history")
        return reviewEnabled && revampOrderHistory
    }

    /**
     * For market detail contracts, the coin is looked up by id to build symbol, description and
     * asset name; these values are null when the coin is not cached. Any other contract gets a
     * null map. Navigation runs in lifecycleScope, and onNavigate scrolls the pager to the page it
     * is given.
     */
    fun openNavigation(navigation: NavigationContract) {
        (navigation as? MarketDetailNavigationContract)?.id?.let { id ->
            val coin = MarketCache.findMarketByPairId(id)
            mapOf(
                "symbol" to coin?.symbol,
                "desc"   to coin?.desc,
                "asset_name" to coin?.displayName
            )
        }.also { marketDetailInfo ->
            lifecycleScope.launch {
                NavigationManager.openNavigation(
                    context = this@MainActivity,
                    navigation = navigation,
                    onNavigate = { scrollToPage(it) },
                    onWalletSession = {
                        lifecycleScope.launchWhenStarted {
                            // Shown only once the activity is started. The first action opens
                            // registration; the second clears the stored FCM message.
                            CommonHelpers.showFailedToConnectReferralDialog(
                                this@MainActivity,
                                supportFragmentManager,
                                {
                                    val registerNavigation = RegisterNavigationContract()
                                    context?.let {
                                        NavigationHelper.navigateWithModel(
                                            it,
                                            registerNavigation.getDestinationClass(true),
                                            registerNavigation.toJSON(),
                                            null
                                        )
                                    }
                                },
                                {
                                    SessionState.fcmMessage = null
                                }
                            )
                        }
                    },
                    marketDetailInfo = marketDetailInfo
                )
            }
        }
    }
}
