/*
 * Hosts a three-page ViewPager2 with market, trade and portfolio fragments, driven by a custom
 * bottom navigation through the base activity's hooks for page ids and fragment factories. When
 * the trade or portfolio page is selected, it asks WaitingListStatus for the account state and
 * shows at most one matching centred dialog for each activity instance. On creation it loads
 * help-link parameters, fetches a socket token if none is stored, starts the market socket and
 * handles any pending deeplink or navigation route. While registered on EventBus (from onStart
 * until onDestroy), realtime text messages update the shared KYC status and can raise a toast, and
 * onResume handles the PIN redirect, self-restart, recovery screen and analytics user properties.
 */
package id.co.alrozo.usstock.main.ui.main

import actions.DeeplinkCallback
import actions.NavigationCoroutine
import actions.ProcessStockConfirm
import actions.ProcessStockDismiss
import actions.RejectedStockConfirm
import actions.RejectedStockDismiss
import actions.UnverifiedWaitingConfirm
import actions.VerifySkip
import actions.VerifyStockKyc
import actions.WaitingListCancel
import actions.WaitingListConfirm
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseMainActivity
import app.liveness.callback.BiometricHelper
import app.ui.common.ErrorSheetHelper
import app.ui.callback.ViewCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import contract.UsStockDashboardNavigationContract
import deeplink.handleDeeplink
import app.dialog.ActionDialog
import exchangerate.ExchangeRateProvider
import id.co.alrozo.R as Core_Com
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation
import id.co.alrozo.main.R
import id.co.alrozo.main.databinding.ActivityMainUsstockBinding
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity
import id.co.alrozo.usstock.main.data.dto.KycStatusFromRealtime
import app.json.PwsJsonParser
import kotlinx.coroutines.launch
import messages.TextValue
import navigation.NavigationRoute
import app.navigation3.NavigationManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import database2.PrefsHelper
import pws.auth.PwsTokenManager
import app.dialog3.AppHelper.getIsProcessDelete
import app.dialog3.AppHelper.isConfigChanged
import app.dialog3.AppHelper.redirectToPinFinishAll
import app.signin.SignInRepository
import market.socket.MarketSocketManager
import toast.ToastHelper
import app.feature.GeneralUseCase
import util.AppConstants
import app.waitinglist.WaitingListStatus
import exchange.websocket.WsTokenData

class USStockMainActivity : BaseMainActivity<ViewBinding>() {

    /**
     * Set to true before the first status dialog is built and never set back to false in this
     * class, so only the first dialog-producing callback for this activity instance shows
     * anything; later page selections show no dialog.
     */
    private var dialogShown: Boolean = false
    /**
     * Holds the last status dialog built in isPageEnabled; onDestroy drops the reference.
     */
    var currentDialog: ActionDialog? = null
    /**
     * Key/value pairs from the help link, filled in onCreate; stays null when no help link or no
     * items are returned.
     */
    private var sessionParams: LinkedHashMap<String, String>? = null

    /**
     * Created on first access, which happens only in onResume when sign-in is required.
     */
    private val serviceLazy by lazy {
        BiometricHelper(this)
    }

    /**
     * Maps bottom-navigation item ids to page positions 0, 1 and 2; these positions must match the
     * keys of getFragmentFactories, so the two maps change together.
     */
    private val tabIndexMap: HashMap<Int, Int> = hashMapOf(
        R.id.tabMarket to DEFAULT_TAB_INDEX,
        R.id.tabTrade to DEFAULT_TAB_INDEX + 1,
        R.id.tabPortfolio to DEFAULT_TAB_INDEX + 2
    )

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun inflateBinding(): ViewBinding =
        ActivityMainUsstockBinding.inflate(layoutInflater)

    override fun getBottomNavigation(): CustomBottomNavigation =
        (binding as ActivityMainUsstockBinding).botNavMain

    /**
     * Each factory creates its fragment by reflection from a fully qualified class name, so the
     * class needs a public no-argument constructor; a renamed or removed class fails only at
     * runtime, when the factory runs, with ClassNotFoundException.
     */
    override fun getFragmentFactories(): HashMap<Int, () -> Fragment> {
        return hashMapOf(
            DEFAULT_TAB_INDEX to {
                Class.forName("id.co.alrozo.usstock.market.market_list.MarketListFragment").newInstance() as Fragment
            },
            DEFAULT_TAB_INDEX + 1 to {
                Class.forName("id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment").newInstance() as Fragment
            },
            DEFAULT_TAB_INDEX + 2 to {
                Class.forName("id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment").newInstance() as Fragment
            }
        )
    }

    override fun getPageIds(): HashMap<Int, Int> {
        return tabIndexMap
    }

    override fun findViewPager(): ViewPager2 =
        (binding as ActivityMainUsstockBinding).mainViewPager

    /**
     * For positions 1 and 2, the callback given to WaitingListStatus.dispatchStatus picks a
     * dialog: onLoadStart shows the rejected sheet, onRetry the verify-KYC sheet, onLoadSuccess
     * the waiting-list sheet, onLoadError the in-process sheet and onDismiss the
     * unverified-waiting sheet, while onRefresh shows nothing.
     */
    override fun isPageEnabled(position: Int): Boolean {
        return if (position == 1 || position == 2) { // Trade and portfolio tabs show a dialog for the account status
            WaitingListStatus.dispatchStatus(object : ViewCallbacks {
                override fun onLoadStart() {
                    if (dialogShown.not()) {
                        // Setting the flag before building the sheet makes every other callback,
                        // here or on a later selection, skip its own dialog.
                        dialogShown = true
                        val title = resources.getString(R.string.rejected_stock_us_title)
                        val desc = resources.getString(R.string.rejected_stock_us_desc)
                        val buttonPrimary = resources.getString(R.string.rejected_stock_us_button_text)
                        val buttonSecondary = resources.getString(R.string.rejected_stock_us_button_text_second)

                        val errorSheetConfigs = ErrorSheetHelper.createBottomSheetConfig(
                            title = title,
                            description = desc,
                            iconResId = R.drawable.ic_rejected_stock,
                            primaryBtnText = buttonPrimary,
                            secondaryBtnText = buttonSecondary,
                            primaryBtnCallback = RejectedStockConfirm(context = this@USStockMainActivity),
                            secondaryBtnCallback = RejectedStockDismiss(context = this@USStockMainActivity),
                        )
                        // Each status sheet is shown centred instead of at the bottom.
                        errorSheetConfigs.gravity = Gravity.CENTER

                        currentDialog = errorSheetConfigs.build()
                        // Shown with an empty tag; currentDialog is the handle this class keeps to
                        // it.
                        currentDialog?.show(supportFragmentManager, "")
                    }
                }

                override fun onRetry() {
                    if (dialogShown.not()) {
                        dialogShown = true
                        val title = resources.getString(R.string.verify_stock_us_title)
                        val desc = resources.getString(R.string.verify_stock_us_desc)
                        // These two button texts come from the core resource module (Core_Com),
                        // not from this module's R.
                        val buttonPrimary = resources.getString(Core_Com.string.usstock_kyc_unverified_text_highlight)
                        val buttonSecondary = resources.getString(Core_Com.string.skip)

                        val errorSheetConfigs = ErrorSheetHelper.createBottomSheetConfig(
                            title = title,
                            description = desc,
                            iconResId = R.drawable.ic_kyc_warning,
                            primaryBtnText = buttonPrimary,
                            secondaryBtnText = buttonSecondary,
                            primaryBtnCallback = VerifyStockKyc(context = this@USStockMainActivity),
                            secondaryBtnCallback = VerifySkip(context = this@USStockMainActivity),
                        )
                        errorSheetConfigs.gravity = Gravity.CENTER

                        currentDialog = errorSheetConfigs.build()
                        currentDialog?.show(supportFragmentManager, "")
                    }
                }

                override fun onLoadSuccess() {
                    if (dialogShown.not()) {
                        dialogShown = true
                        val title = resources.getString(R.string.waiting_list_title)
                        val desc = resources.getString(R.string.waiting_list_desc)
                        val buttonPrimary = resources.getString(R.string.waiting_list_button_ok)
                        val buttonSecondary = resources.getString(R.string.waiting_list_button_cancel)

                        val errorSheetConfigs = ErrorSheetHelper.createBottomSheetConfig(
                            title = title,
                            description = desc,
                            iconResId = Core_Com.drawable.ic_us_stock_icon,
                            primaryBtnText = buttonPrimary,
                            secondaryBtnText = buttonSecondary,
                            primaryBtnCallback = WaitingListConfirm(context = this@USStockMainActivity),
                            secondaryBtnCallback = WaitingListCancel(context = this@USStockMainActivity),
                        )
                        errorSheetConfigs.gravity = Gravity.CENTER

                        currentDialog = errorSheetConfigs.build()
                        currentDialog?.show(supportFragmentManager, "")
                    }
                }

                override fun onLoadError() {
                    if (dialogShown.not()) {
                        dialogShown = true
                        val title = resources.getString(R.string.process_stock_us_title)
                        val desc = resources.getString(R.string.process_stock_us_desc)
                        val buttonPrimary = resources.getString(R.string.process_stock_us_button_text)

                        val errorSheetConfigs = ErrorSheetHelper.createBottomSheetConfig(
                            title = title,
                            description = desc,
                            iconResId = R.drawable.ic_loading_stock,
                            primaryBtnText = buttonPrimary,
                            primaryBtnCallback = ProcessStockConfirm(context = this@USStockMainActivity),
                            secondaryBtnCallback = ProcessStockDismiss(),
                        )
                        errorSheetConfigs.gravity = Gravity.CENTER

                        currentDialog = errorSheetConfigs.build()
                        currentDialog?.show(supportFragmentManager, "")
                    }
                }

                override fun onDismiss() {
                    if (dialogShown.not()) {
                        dialogShown = true
                        val title = resources.getString(R.string.unverified_waiting_list_title)
                        val desc = resources.getString(R.string.unverified_waiting_list_desc)
                        val buttonPrimary = resources.getString(R.string.unverified_waiting_list_button_ok)

                        // This sheet has a single button and no secondary callback.
                        val errorSheetConfigs = ErrorSheetHelper.createBottomSheetConfig(
                            title = title,
                            description = desc,
                            iconResId = R.drawable.ic_loading_stock,
                            primaryBtnText = buttonPrimary,
                            primaryBtnCallback = UnverifiedWaitingConfirm(context = this@USStockMainActivity),
                        )
                        errorSheetConfigs.gravity = Gravity.CENTER

                        currentDialog = errorSheetConfigs.build()
                        currentDialog?.show(supportFragmentManager, "")
                    }
                }

                // Nothing is shown and dialogShown stays false, so a later callback can still show
                // a sheet.
                override fun onRefresh() {}
            })
            // Every position returns true, so page selection is never refused here; the dialog is
            // the only effect.
            true
        } else true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // disable swipe
        findViewPager().isUserInputEnabled = false

        // Null keys or values become empty strings, and the LinkedHashMap keeps item order; for
        // example, items (a→1), (null→2), (a→3) give {"a"→"3", ""→"2"}, because a repeated key
        // keeps its first position but takes the last value.
        sessionParams = GeneralUseCase.getHelpLink(this)
            ?.items
            ?.associateByTo(LinkedHashMap(), { it.key.orEmpty() }, { it.value.orEmpty() })

        // A token is fetched when no record is stored, or when the stored connToken is null or
        // blank.
        if (PrefsHelper.readValue(this, WsTokenData::class.java, "pws_connection", "additional_data")
                ?.connToken.isNullOrBlank()) {
            PwsTokenManager(this).fetchToken()
        }

        MarketSocketManager.initMainClient(this)

        // A Deeplink route goes to handleDeeplink with DeeplinkCallback, a Navigation route runs
        // as a coroutine in the activity scope, and None does nothing.
        when (val state = NavigationManager.consumePendingState()) {
            is NavigationRoute.Deeplink -> handleDeeplink(
                deeplink = state.deeplink,
                performClick = DeeplinkCallback(context = this@USStockMainActivity)
            )

            is NavigationRoute.Navigation -> {
                // Navigation targets of type UsStockDashboardNavigationContract are not launched
                // from here.
                if (state.navigation !is UsStockDashboardNavigationContract) {
                    AppConstants.activityScope(this).launch(block = NavigationCoroutine(this@USStockMainActivity, state.navigation))
                }
            }

            is NavigationRoute.None -> {
                //NO-OP
            }
        }

        // Market and trade items get raw animation resources, and portfolio gets an
        // inactive/active drawable pair.
        getBottomNavigation().setItemResources(mapOf(
            R.id.tabMarket to Core_Com.raw.animation_new_bottom_navbar_market,
            R.id.tabTrade to Core_Com.raw.animation_new_bottom_navbar_trade,
            R.id.tabPortfolio to Pair(Core_Com.drawable.ic_tab_portfolio_deactive, Core_Com.drawable.ic_tab_portfolio_active)
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        currentDialog = null
        // Pairs with the guarded register in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the shared status can be written
     * and the lifecycle scope used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextValue) {
        // event.value is read twice: here as a list of KYC events, and below by PwsJsonParser for
        // an error; the two paths do not depend on each other.
        val kycList: List<KycStatusFromRealtime>? = KycStatusFromRealtime.fromJson(event.value)

        // Items without a kyc or status are skipped; with several items the last non-null status
        // wins, e.g. statuses "A" then "B" leave "B".
        kycList?.forEach { kycItem ->
            val kycStatus = kycItem.kyc?.status

            kycStatus?.let { kycUpdated ->
                val statusData = WaitingListStatus.statusData
                // The current value is changed in place through the var status and then written
                // back; if the value is null, null is written back, and if its kyc is null the
                // same object is written back unchanged.
                val status = statusData.value
                status?.kyc?.status = kycUpdated
                statusData.value = status
            }
        }


        // Only an error whose code is kyc_duplicate_email and whose message is non-null produces a
        // toast.
        PwsJsonParser.parseFirstValid(event.value)?.error?.let { error ->
            if (error.code == "kyc_duplicate_email") {
                error.message?.let {
                    // launchWhenStarted holds the toast until the activity is at least STARTED.
                    AppConstants.activityScope(this).launchWhenStarted {
                        ToastHelper.showToast(this@USStockMainActivity, it, 102)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // isAdapterReady comes from the base activity; when it is false,
            // redirectToPinFinishAll is called, and a NullPointerException from it is only
            // printed.
            if (!isAdapterReady) {
                try {
                    redirectToPinFinishAll(this)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } else {
                // When isConfigChanged reports a change, the activity finishes and relaunches with
                // its own intent, so the same extras reach the new instance.
                if (isConfigChanged(this)){
                    val intent = this.intent
                    this.finish()
                    startActivity(intent)
                }

                // This check still runs after a restart in the same pass, so
                // RecoveryConfimationActivity can be started from the finishing instance.
                val isConfirmation = getIsProcessDelete(this)

                if (isConfirmation)
                    startActivity(Intent(this, RecoveryConfimationActivity::class.java))
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        val isSignInRequired = SignInRepository.isSignInRequired()
        // The property value is the result of isSignInRequired, written as "true" or "false".
        FirebaseAnalytics.getInstance(this).setUserProperty(
            /* name = */"ma_user_is_login",
            /* value = */isSignInRequired.toString()
        )

        // Biometric properties are set only when sign-in is required, and the two values are
        // always opposites, e.g. enrolled gives "true" and "false".
        if (SignInRepository.isSignInRequired()) {
            val isBiometricEnroll = serviceLazy.isEnrolled
            FirebaseAnalytics.getInstance(this).setUserProperty(
                /* name = */"ma_biometric_enable",
                /* value = */isBiometricEnroll.toString()
            )
            FirebaseAnalytics.getInstance(this).setUserProperty(
                /* name = */"ma_biometric_disable",
                /* value = */( !isBiometricEnroll ).toString()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Exchange rates are refreshed on every start, including returns from the background.
        ExchangeRateProvider.refresh(this)

        // onStart runs again after each stop while unregistering happens only in onDestroy, so the
        // isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }
}
