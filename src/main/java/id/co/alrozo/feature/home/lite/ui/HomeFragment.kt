/*
 * Builds and drives the lite home screen. createBinding inflates the layout and assembles the
 * nested binding tree view by view. onViewCreated fills the feature grid and halving banner,
 * attaches click, scroll and LiveData handlers, then starts the home fetch, favourites load and
 * market data load. Helper objects from other packages receive the fragment or its binding and act
 * on the public fields, lazy bindings and adapters here. Lifecycle callbacks work in pairs:
 * onStart registers with EventBus and onDestroy unregisters, onResume posts the auto-scroll task
 * and onPause removes it, and KYC outcomes, cancels and realtime events feed back into
 * homeUseCase.
 */
package id.co.alrozo.feature.home.lite.ui

import adapter.FavoriteCoinAdapter
import adapter.FeatureIconAdapter
import adapter.NewsLiteAdapter
import adapter.TrendingCoinAdapter
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import auth.UserSession
import app.liveness.callback.BiometricHelper
import checks.ParamChecks
import coin.CoinItem
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import app.util.SharedHelpers
import common.DeeplinkStore
import common.LocaleHelper
import contract.MarketDetailNavigationContract
import os.AppBarBinding
import databinding.LayoutChatroomBinding
import databinding.LayoutHomeAssetBinding
import databinding.LayoutHomeFooterBinding
import databinding.LayoutHomeHeaderBinding
import databinding.LayoutHomeMiddleBinding
import databinding.LayoutHomeToolbarBinding
import databinding.LayoutHomeWelcomeBinding
import databinding.LayoutHomeWelcomeContainerBinding
import databinding.LayoutKycBinding
import databinding.LayoutKycContainerBinding
import databinding.LayoutKycPendingBinding
import os.MainScreenBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import analytics.params.ClickBannerParams
import analytics.params.CoinLiteParams
import analytics.params.DepositAppModeParams
import analytics.params.MixedEventParam
import analytics.params.RequestValues
import events.ConnectionEvent
import app.feature.FeatureStatusCache
import app.feature.GeneralUseCase
import home.model.FeatureIcon
import app.verification.FeatureFlagsHolder
import app.verification.VerificationState
import homecallback.HomeTabListener
import homecallback.KycFlowListener
import app.home.actions.AcademyFeatureAction
import app.home.actions.AcademyMenuAction
import app.home.actions.BadgeCountObserver
import daltalio.BalanceObserver
import app.home.actions.ChatroomFeatureAction
import app.home.actions.FavoriteBellaVexAction
import app.home.actions.FavoriteListObserver
import app.home.actions.FeatureIconsUpdateAction
import app.home.actions.FeatureScrollStateListener as FeatureListObserver
import app.home.actions.FilterAllClickListener
import app.home.actions.FilterFavoriteClickListener
import app.home.actions.HomeActionClickListener
import daltalio.HomeInitCoroutine
import app.home.actions.DaltaLioViewModel
import app.home.actions.DaltaLioViewModelFactory
import app.home.actions.HomeMenuClickListener
import app.home.actions.HomeOffsetChangedListener
import app.home.actions.HomeRefreshListener
import app.home.actions.HomeScrollChangeListener
import app.home.actions.HomeScrollChangedListener
import app.home.actions.HomeScrollListener
import app.home.actions.HomeSheetClickListener
import app.home.actions.HomeStateObserver
import app.home.actions.KycStateObserver
import app.home.actions.LiveChatFeatureAction
import app.home.actions.LiveChatMenuAction
import app.home.actions.MarketListObserver
import app.home.actions.MarketLoadObserver
import app.home.actions.MarqueeToggleObserver
import daltalio.NewsShowAllAction
import app.home.actions.NewsVisibilityObserver
import app.home.actions.NotificationOpenListener
import daltalio.PageSelectionObserver
import app.home.actions.QuickBuyFeatureAction
import app.home.actions.QuickBuyMenuAction
import daltalio.QuickBuyOpener
import app.home.actions.RecurringFeatureAction
import app.home.actions.RecurringFeatureMenuAction
import app.home.actions.RecurringFeatureShortcut
import daltalio.RecurringOpener
import app.home.actions.SearchOpenListener
import app.home.actions.ShowAppTourCoroutine
import app.home.actions.TouchInterceptListener
import app.home.actions.TouchInterceptListenerCompat
import app.home.actions.TrendingBellaVexAction
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.home.lite.domain.usecase.DaltaLioUseCaseImpl
import id.co.alrozo.feature.news.ui.NewsFragment
import id.co.alrozo.home_lite.R
import imageload.ImageTransitions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kycext.requestVerification
import kycguard.KycGuard
import kycguard.KycGuardCallback
import launcher.CoroutineLauncher
import app.market4.FavouriteListUseCase
import id.co.alrozo.feature.home.lite.ui.SecuritySettingClickListener as BiometricRegisterAction
import id.co.alrozo.feature.home.lite.ui.VersionUpdateClickListener as BiometricSkipAction
import app.market4.MarketDataService
import navigation.AppNavigator
import navigator.ActivityLauncher
import app.push.token.NotificationPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import database2.SharedPrefsCache
import app.session3.SessionTokenProvider
import app.prefs.AppSettings
import socket.RealtimeEvent
import tracking.ActivityFlags
import app.main2.BaseFragment
import app.main2.PageSelectionViewModel
import uiext.openWebPage
import uiext.resolveThemeAttr
import uiext.runIfAttached
import uiext.setSafeClickListener
import java.util.concurrent.TimeUnit
import id.co.alrozo.R as AppR

/**
 * The binding is typed as ViewBinding, but createBinding always returns a MainScreenBinding. That
 * is why each access is written as binding!! cast to MainScreenBinding. Both the !! and the cast
 * throw if the binding is null or of another type, so none of these members may be used before
 * createBinding has run.
 */
class HomeFragment : BaseFragment<ViewBinding>(), HomeTabListener, KycFlowListener {
    /**
     * Assigned in onViewCreated before it is attached to gvFeatureIcon. Reading it any earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var featureIconAdapter: FeatureIconAdapter
    lateinit var appNavigator: AppNavigator
    /**
     * onStop removes this runnable from mainHandler when it is set. A runnable posted on
     * mainHandler must be stored here for the stop to cancel it.
     */
    var pendingCallback: Runnable? = null
    /**
     * Returned by getScreenName as this screen's name.
     */
    private val tabName = "tab_home_lite"

    /**
     * The factory lambda runs only when the ViewModel is first created for this fragment's store,
     * so one DaltaLioUseCaseImpl is built per ViewModel and later reads reuse it. hostContext must
     * be usable at the moment homeViewModel is first read.
     */
    val homeViewModel: DaltaLioViewModel by viewModels {
        val homeUseCase = DaltaLioUseCaseImpl(hostContext, SessionTokenProvider(hostContext))
        DaltaLioViewModelFactory(homeUseCase)
    }

    /**
     * Created together with the fragment and given this fragment. Verified, pending and rejected
     * outcomes all trigger the same forced refresh, fetchHome(true), wrapped in runIfAttached.
     * onViewCreated passes false for the first load.
     */
    val kycGuard = KycGuard(this, object : KycGuardCallback {
        override fun onVerified() {
            this@HomeFragment.runIfAttached { homeViewModel.homeUseCase.fetchHome(true) }
        }

        override fun onPending() {
            this@HomeFragment.runIfAttached { homeViewModel.homeUseCase.fetchHome(true) }
        }

        override fun onRejected() {
            this@HomeFragment.runIfAttached { homeViewModel.homeUseCase.fetchHome(true) }
        }
    })

    /**
     * Scoped to the activity, so its selectedPage is shared with the other pages; onViewCreated
     * observes it through PageSelectionObserver.
     */
    val userViewModel: PageSelectionViewModel by activityViewModels()

    /**
     * Inflates the welcome ViewStub on first read. A ViewStub can be inflated only once, because
     * inflation replaces the stub in its parent; lazy keeps this to a single call. onViewCreated
     * reads this value, so the stub is inflated whenever that method runs. Only the root and the
     * two buttons are kept in the binding.
     */
    val welcomeBinding by lazy {
        val view = (binding!! as MainScreenBinding).appBarLayoutLite.rlWelcomeLite.vsHomeWelcomeBinding.inflate()
        val btLoginLite = ViewBindings.findChildViewById<Button>(view, R.id.btLoginLite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btLoginLite))
        val btRegisterLite = ViewBindings.findChildViewById<Button>(view, R.id.btRegisterLite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btRegisterLite))
        // Looked up only so a layout missing this view fails here with its resource name; the
        // result is discarded.
        ViewBindings.findChildViewById<ImageView>(view, R.id.ivHomeImg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivHomeImg))
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitleHome)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubtitleHome))
        ViewBindings.findChildViewById<TextView>(view, R.id.tvWelcomeHomeTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvWelcomeHomeTitle))
        LayoutHomeWelcomeBinding(view as ConstraintLayout, btLoginLite, btRegisterLite)
    }

    /**
     * Inflates the asset ViewStub on first read, under the same inflate-once rule as
     * welcomeBinding. The first read comes from onViewCreated or from updateBalanceVisibility,
     * whichever runs first.
     */
    val assetBinding by lazy {
        val view = (binding!! as MainScreenBinding).appBarLayoutLite.rlWelcomeLite.vsHomeAsset.inflate()
        val btDeposit = ViewBindings.findChildViewById<Button>(view, R.id.btDeposit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btDeposit))
        val ivAssetInfo = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAssetInfo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivAssetInfo))
        ViewBindings.findChildViewById<TextView>(view, R.id.titleAsset)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleAsset))
        val tvAsset = ViewBindings.findChildViewById<TextView>(view, R.id.tvAsset)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvAsset))
        LayoutHomeAssetBinding(view as ConstraintLayout, btDeposit, ivAssetInfo, tvAsset)
    }

    /**
     * Inflates the KYC ViewStub inside llKycLite when first read. The stub stays uninflated until
     * then. The guideline and the chevron are checked for presence but are not kept.
     */
    val kycBinding by lazy {
        val view = (binding!! as MainScreenBinding).rlHeaderContentLite.llKycLite.vsKyc.inflate()
        val layout = view as ConstraintLayout
        ViewBindings.findChildViewById<Guideline>(view, R.id.glKyc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.glKyc))
        val ivKycIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivKycIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivKycIcon))
        ViewBindings.findChildViewById<ImageView>(view, R.id.ivRightChevron)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivRightChevron))
        val lottieNeedKyc = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieNeedKYC)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottieNeedKYC))
        val tvKycDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvKycDescription)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvKycDescription))
        val tvKycTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvKycTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvKycTitle))
        LayoutKycBinding(layout, ivKycIcon, lottieNeedKyc, tvKycDescription, tvKycTitle)
    }

    /**
     * Same pattern for the pending-KYC stub. Its own layout also holds a view with the glKyc ID;
     * it is found inside this stub's view and does not clash with kycBinding's guideline.
     */
    val kycPendingBinding by lazy {
        val view = (binding!! as MainScreenBinding).rlHeaderContentLite.llKycLite.vsKycPending.inflate()
        val layout = view as ConstraintLayout
        ViewBindings.findChildViewById<Guideline>(view, R.id.glKyc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.glKyc))
        val tvKycPendingDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvKycPendingDesc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvKycPendingDesc))
        val tvKycPendingTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvKycPendingTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvKycPendingTitle))
        LayoutKycPendingBinding(layout, tvKycPendingDesc, tvKycPendingTitle)
    }

    val biometricActionSheet by lazy { ActionDialog() }

    /**
     * Created on first use in showBiometricRegister. requireActivity throws if the fragment is
     * detached, and the cast throws if the host activity is not an AppCompatActivity.
     */
    val biometricManager by lazy {
        BiometricHelper(requireActivity() as AppCompatActivity)
    }

    /**
     * On first read, configures rvFavouriteCoin and attaches this adapter to it. onViewCreated
     * reads it when setting onItemClick, so the list is wired there. A null itemAnimator means
     * updated rows are redrawn in place without change animations.
     */
    val homeFavoriteCoinAdapter by lazy {
        val adapter = FavoriteCoinAdapter()
        val recyclerView = (binding!! as MainScreenBinding).rlMiddleContentLite.rvFavouriteCoin
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.itemAnimator = null
        adapter
    }

    /**
     * Attaches to rvNews on first read. The horizontal layout manager reports that it cannot
     * scroll vertically, so vertical drags that start on the list are not taken by it.
     */
    val homeNewsLiteAdapter by lazy {
        val adapter = NewsLiteAdapter()
        val recyclerView = (binding!! as MainScreenBinding).rlFooterContentLite.rvNews
        recyclerView.adapter = adapter
        recyclerView.layoutManager = object : LinearLayoutManager(hostContext, RecyclerView.HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.setHasFixedSize(true)
        adapter
    }

    /**
     * Same setup for rvTrendingCoin, plus a null itemAnimator so row updates are not animated.
     * onViewCreated reads it when setting onItemClick, which performs this wiring.
     */
    val homeTrendingCoinAdapter by lazy {
        val adapter = TrendingCoinAdapter()
        val recyclerView = (binding!! as MainScreenBinding).rlMiddleContentLite.rvTrendingCoin
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = object : LinearLayoutManager(hostContext, RecyclerView.HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.setHasFixedSize(true)
        adapter
    }

    /**
     * Runnables in pendingCallback are posted on this main-thread handler; onStop removes them
     * from it.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    val pollIntervalMs: Int = 1000
    /**
     * onResume waits this long before the first auto-scroll step.
     */
    val autoScrollDelayMs: Long = 5000L
    /**
     * Read and written by helpers under the name bannerIndex; it starts at 1.
     */
    var autoScrollOffset = 1
    /**
     * A separate main-looper handler, so the removeCallbacks in onPause affects only the
     * auto-scroll task and leaves mainHandler's posts alone.
     */
    val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Every autoScrollDelayMs the task scrolls the news list one item on, wrapping to the first,
     * and reschedules itself. onResume starts the chain and onPause removes it, so it never runs
     * while paused.
     */
    val autoScrollTask: Runnable = AutoScrollRunnable(this)
    /**
     * Rebuilt in onViewCreated from the direct_buy_usdt flag. LinkedHashMap keeps insertion order,
     * so the grid shows its entries in the order they are declared.
     */
    var defaultFeatureMap: LinkedHashMap<String, FeatureIcon> = LinkedHashMap()
    /**
     * The full five-entry feature map built in onViewCreated, keyed by the same display keys as
     * defaultFeatureMap.
     */
    var featureMap: LinkedHashMap<String, FeatureIcon> = LinkedHashMap()
    /**
     * The list handed to featureIconAdapter, taken from defaultFeatureMap's values in map order.
     */
    var featureIcons: MutableList<FeatureIcon> = ArrayList()

    /*
     * The screen's state under the names its listeners (app.home.actions.*) read and write it by.
     */
    val authGuard get() = kycGuard
    /**
     * An alias with no storage of its own; every read or write goes straight to autoScrollOffset.
     */
    var bannerIndex: Int
        get() = autoScrollOffset
        set(value) { autoScrollOffset = value }
    /**
     * lazyOf wraps a value that already exists, so evaluating this getter reads
     * homeFavoriteCoinAdapter at once. The first read therefore wires the recycler view right
     * away; it is not deferred until value is used. The two getters below behave the same way.
     */
    val favouriteAdapter get() = lazyOf(homeFavoriteCoinAdapter)
    val newsAdapter get() = lazyOf(homeNewsLiteAdapter)
    val trendingCoinAdapter get() = lazyOf(homeTrendingCoinAdapter)
    val showcaseChain = lazy(FragmentViewModelProvider)
    var showcaseModel: showcase.ShowCaseModel? = null
    /**
     * A read-only view of showcaseModel, which is the writable field.
     */
    val showCaseModel: showcase.ShowCaseModel? get() = showcaseModel

    /**
     * Logs the Academy menu event, then opens the academy article page. When LocaleHelper reports
     * "en" the English path is chosen; any other language gets the other path.
     */
    fun openAcademy() {
        trackEvent("ma_home_menu_event", "Academy")
        openWebPage(
            hostContext,
            if (LocaleHelper.getLanguage(hostContext) == "en") "https://exchange.example/academy/en/article/"
            else "https://exchange.example/academy/artikel/",
            null
        )
    }

    /**
     * A logged-in user goes through kycGuard.requestVerification with RecurringOpener as the
     * follow-up, shown on childFragmentManager. A guest is sent to the login screen instead.
     * Example: a guest tapping Recurring sends the "Recurring" menu event and then gets the login
     * activity.
     */
    fun openRecurring() {
        trackEvent("ma_home_menu_event", "Recurring")
        if (UserSession.isLoggedIn()) {
            kycGuard.requestVerification(hostContext, childFragmentManager, RecurringOpener(this))
        } else {
            val context = hostContext
            try {
                val intent = Intent()
                // The login screen is named by a string, so renaming or moving that class fails
                // only at run time, when startActivity throws and the catch shows the
                // page_not_found toast.
                intent.setClassName(context.packageName, "id.co.alrozo.feature.auth.ui.login.LoginActivity")
                context.startActivity(intent)
            } catch (exception: Exception) {
                Toast.makeText(context, AppR.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The same guest/login and KYC flow as openRecurring, with QuickBuyOpener as the follow-up. A
     * change to one of the two flows should be made in both.
     */
    fun openQuickBuy() {
        trackEvent("ma_home_menu_event", "Quick Buy")
        if (UserSession.isLoggedIn()) {
            kycGuard.requestVerification(hostContext, childFragmentManager, QuickBuyOpener(this))
        } else {
            val context = hostContext
            try {
                val intent = Intent()
                intent.setClassName(context.packageName, "id.co.alrozo.feature.auth.ui.login.LoginActivity")
                context.startActivity(intent)
            } catch (exception: Exception) {
                Toast.makeText(context, AppR.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Logs the coin click with its source, then opens the market detail screen. The screen class
     * comes from the contract's getDestinationClass(false) and its arguments from the contract's
     * JSON. FLAG_ACTIVITY_NEW_TASK is set on the launch.
     */
    fun openCoinDetail(coin: CoinItem, source: String) {
        trackEvent("ma_click_coin_lite", coin = coin, source = source)
        val contract = MarketDetailNavigationContract(
            coin.pairId, coin.symbol, null, coin.desc, coin.name
        )
        ActivityLauncher.start(
            requireContext(), contract.getDestinationClass(false), contract.toJSON(), Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    /**
     * Dispatches on eventName. Each branch builds an AnalyticsEvent.Builder on hostContext, sets
     * the name, wraps its parameters in RequestValues with a null second field, and sends. An
     * unknown name falls to the empty else branch, so nothing is sent. menuName is used by the
     * menu and banner branches, bannerName only by the banner branch, and coin and source only by
     * the coin branch.
     */
    fun trackEvent(
        eventName: String,
        menuName: String = "",
        bannerName: String = "",
        coin: CoinItem? = null,
        source: String = ""
    ) {
        when (eventName) {
            "ma_click_coin_lite" -> {
                val event = AnalyticsEvent.Builder<RequestValues<CoinLiteParams>>(hostContext, "", null, null)
                event.eventName = "ma_click_coin_lite"
                // A null coin still sends the event, with empty pairId and symbol. The screen
                // field is always "Home".
                val pairId = coin?.pairId ?: ""
                val symbol = coin?.symbol ?: ""
                event.payload = RequestValues(CoinLiteParams(pairId, symbol, source, "Home"), null)
                event.send()
            }
            "ma_deposit_init_app_lite_cta_andro" -> {
                val event = AnalyticsEvent.Builder<RequestValues<DepositAppModeParams>>(hostContext, "", null, null)
                event.eventName = "ma_deposit_init_app_lite_cta_andro"
                // No branch input is used here; the payload is always DepositAppModeParams(0).
                event.payload = RequestValues(DepositAppModeParams(0), null)
                event.send()
            }
            "ma_home_menu_event" -> {
                val event = AnalyticsEvent.Builder<RequestValues<MixedEventParam>>(hostContext, "", null, null)
                event.eventName = "ma_home_menu_event"
                // Example: openAcademy calls with menuName "Academy", which gives
                // MixedEventParam("Academy", the current language, 1).
                val language = LocaleHelper.getLanguage(hostContext)
                event.payload = RequestValues(MixedEventParam(menuName, language, 1), null)
                event.send()
            }
            "ma_user_click_banner" -> {
                val event = AnalyticsEvent.Builder<RequestValues<ClickBannerParams>>(hostContext, "", null, null)
                event.eventName = "ma_user_click_banner"
                // In the banner event, menuName fills the first field and bannerName the second.
                event.payload = RequestValues(ClickBannerParams(menuName, bannerName), null)
                event.send()
            }
            else -> {
            }
        }
    }

    /**
     * Replaces every margin of swipeRefreshHome, setting left, right and bottom to 0 and top to
     * topMargin. The params are assigned back so the new margin triggers a layout pass. The cast
     * throws unless swipeRefreshHome's params are CoordinatorLayout params. onViewCreated passes
     * the _30sdp height when the halving banner shows and NO_FLAGS (0) when it is hidden.
     */
    fun setHalvingTopMargin(homeBinding: MainScreenBinding, topMargin: Int) {
        val params = homeBinding.swipeRefreshHome.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(0, topMargin, 0, 0)
        homeBinding.swipeRefreshHome.layoutParams = params
    }

    /**
     * Reads the shared DeeplinkStore map and acts only on the unlock-account name. Any other name
     * is left in the store untouched. Example: onViewCreated and then onResume both call this
     * method; the first call handles the unlock and clears the map, so the second finds no name
     * and does nothing.
     */
    fun handleDeeplink() {
        val deeplinkParams = DeeplinkStore.params
        val deeplinkName = deeplinkParams["KEY_NAME_DEEPLINK"]
        if (deeplinkName != null && deeplinkName.isNotEmpty()) {
            val name = deeplinkParams["KEY_NAME_DEEPLINK"]
            if ((name ?: "") == "KEY_NAME_DEEPLINK_UNLOCK_ACCOUNT") {
                requireAuth()
                // Clears every key in the shared map, not only the name key, so the deeplink
                // cannot fire again on the next resume.
                deeplinkParams.clear()
            }
        }
    }

    /**
     * true hides the balance: it shows the closed-eye icon and the default hidden-balance text.
     * false shows the open-eye icon and the formatted balance. The icon step runs only when
     * context is non-null, while the text is always set through hostContext. The first call
     * inflates the asset stub through assetBinding.
     */
    fun updateBalanceVisibility(isConnected: Boolean) {
        if (isConnected) {
            context?.let {
                val resourceId = resolveThemeAttr(AppR.attr.iconWalletEyeClosed, it).resourceId
                assetBinding.tvAsset.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0)
            }
            assetBinding.tvAsset.text =
                hostContext.resources.getString(AppR.string.default_hide_balance_currency)
        } else {
            context?.let {
                val resourceId = resolveThemeAttr(AppR.attr.iconWalletEyeOpen, it).resourceId
                assetBinding.tvAsset.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0)
            }
            // The ViewModel's balanceValue is turned into a string, formatted by
            // SharedHelpers.formatRupiah, and placed into the format_indonesia_rupiah template.
            val balanceText = homeViewModel.balanceValue.toString()
            assetBinding.tvAsset.text = hostContext.resources.getString(
                R.string.format_indonesia_rupiah, SharedHelpers.formatRupiah(balanceText, null)
            )
        }
    }

    /**
     * Guests get the bell hidden. Logged-in users see it, and the drawable depends on the count
     * compared with NO_FLAGS (0). Example: 3 unread selects the "on" icon, while 0 or a negative
     * count selects the "off" icon.
     */
    fun updateNotificationIcon(totalNotification: Int) {
        if (UserSession.isLoggedIn()) {
            (binding!! as MainScreenBinding).appBarLayoutLite.rlToolbarLite.ivNotification.setVisibility(View.VISIBLE)
            if (totalNotification > NO_FLAGS) {
                (binding!! as MainScreenBinding).appBarLayoutLite.rlToolbarLite.ivNotification.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_notification_on_daltalio, hostContext.theme
                    )
                )
            } else {
                (binding!! as MainScreenBinding).appBarLayoutLite.rlToolbarLite.ivNotification.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_notification_off_daltalio, hostContext.theme
                    )
                )
            }
        } else {
            (binding!! as MainScreenBinding).appBarLayoutLite.rlToolbarLite.ivNotification.setVisibility(View.GONE)
        }
    }

    /**
     * Loads the URL into the toolbar profile icon through Glide on hostContext. ic_profile_icon
     * shows while loading and again if the load fails. The image is circle-cropped and cross-faded
     * in.
     */
    fun loadProfileIcon(url: String) {
        val context = hostContext
        Glide.with(context).load(url)
            .placeholder(R.drawable.ic_profile_icon)
            .error(R.drawable.ic_profile_icon)
            .circleCrop()
            .transition(ImageTransitions.crossFade())
            .into((binding!! as MainScreenBinding).appBarLayoutLite.rlToolbarLite.ivProfileIcon)
    }

    companion object {
        /**
         * Used as the zero threshold for the notification count and as the zero top margin when
         * the halving banner is hidden.
         */
        const val NO_FLAGS = 0
    }

    override fun getScreenName(): String {
        return tabName
    }

    /**
     * Marks home as the current activity in ActivityFlags. The RealtimeEvent handler checks this
     * same flag, so realtime updates are applied only while it is the current one.
     */
    override fun onShow() {
        runIfAttached {
            ActivityFlags.setCurrentActivity(requireContext(), "", "FLAG_CURRENT_ACTIVITY_HOME")
        }
    }

    /**
     * Proceeds only when the user is logged in, a biometric is enrolled, the biometric is not yet
     * active, and the home dialog version is not current. The integrity check then reports back
     * through a callback, and only an available result builds and shows the dialog; the callback's
     * second argument is ignored.
     */
    fun showBiometricRegister() {
        if (UserSession.isLoggedIn() && biometricManager.isEnrolled() &&
            !biometricManager.isBiometricActive() && !biometricManager.isHomeDialogVersionCurrent()
        ) {
            biometricManager.checkIntegrity { isAvailable: Boolean, _: String? ->
                if (isAvailable) {
                    val items: MutableList<Any> = mutableListOf()
                    val item: MutableList<Any> = mutableListOf()
                    ParamChecks.verify(1, "toolbarItem")
                    ParamChecks.verify(1, "headerItem")

                    val title = resources.getString(R.string.biometric_register_title)
                    val desc1 = resources.getString(R.string.biometric_register_desc)
                    val textType = TextType(
                        message = desc1,
                        fontClarityId = AppR.attr.design_system_dark_graylish_blue,
                        gravity = Gravity.CENTER
                    )
                    // The first button's callback is BiometricRegisterAction and the second's is
                    // BiometricSkipAction. Each receives this fragment.
                    val btnList = listOf(
                        ButtonType(
                            id = AppR.style.ButtonPrimaryMatchWidth_Small,
                            text = resources.getString(R.string.biometric_register_button_submit),
                            callback = BiometricRegisterAction(this)
                        ), ButtonType(
                            id = AppR.style.ButtonOutlineBlackMatchWidth_Small,
                            text = resources.getString(R.string.biometric_register_button_skip),
                            callback = BiometricSkipAction(this)
                        )
                    )
                    val dialogModel = DialogType(
                        dialogId = 5,
                        title = title,
                        message = textType,
                        buttonList = btnList
                    )
                    // A new ActionDialog is built on each call; biometricActionSheet is not used
                    // here. The dialog sits at the bottom, has no dismiss or cancel listeners, and
                    // is shown on parentFragmentManager under the HOME_BIOMETRIC_DIALOG tag.
                    val initDialog = ActionDialog()
                    initDialog.dialogType = dialogModel
                    initDialog.gravity = Gravity.BOTTOM
                    initDialog.dismissListener = null
                    initDialog.cancelListener = null
                    initDialog.show(parentFragmentManager, "HOME_BIOMETRIC_DIALOG")
                }
            }
        }
    }

    fun requireAuth() {
        // Unlike openRecurring and openQuickBuy, this uses parentFragmentManager and passes no
        // follow-up action. handleDeeplink calls it for the unlock-account deeplink.
        kycGuard.requestVerification(hostContext, parentFragmentManager, null)
    }

    /**
     * The block runs fetchHome(true) each time the fragment reaches RESUMED, including right away
     * if it is already resumed. The launched coroutine lives until lifecycleScope is cancelled
     * when the fragment is destroyed, and every call to this method launches another one.
     */
    override fun onKycCancelled() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeViewModel.homeUseCase.fetchHome(true)
            }
        }
    }

    /**
     * After the base refresh, stops the pull-to-refresh spinner.
     */
    override fun refreshActivity() {
        super.refreshActivity()
        (binding!! as MainScreenBinding).swipeRefreshHome.isRefreshing = false
    }

    /**
     * Matches the registration in onStart. Because unregistering happens only here, the subscriber
     * keeps receiving events while the fragment is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode delivers the event on the main thread, which the view updates in
     * updateBalanceVisibility require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        updateBalanceVisibility(event.isConnected)
    }

    /**
     * Removes any queued auto-scroll step, which also ends the self-rescheduling chain until
     * onResume posts it again.
     */
    override fun onPause() {
        super.onPause()
        autoScrollHandler.removeCallbacks(autoScrollTask)
    }

    /**
     * The first auto-scroll step comes autoScrollDelayMs (5000 ms) after resuming. handleDeeplink
     * runs again here to pick up deeplinks stored while the screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        autoScrollHandler.postDelayed(autoScrollTask, autoScrollDelayMs)
        handleDeeplink()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice. onStart runs on every return to
        // the foreground while registration lasts until onDestroy, so this check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the stored runnable on mainHandler so it does not run after the fragment has
        // stopped.
        pendingCallback?.let {
            mainHandler.removeCallbacks(it)
        }
    }

    /**
     * Order matters. The feature grid and halving banner are set up first, then the listeners,
     * then all observers. Only after that do the deeplink, the first home fetch, the favourites
     * load, the market data load and the init coroutine start, so the observers are in place
     * before the loads run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The news flag is read once here and passed by value to the observer below.
        val newsFeatureEnabled = FeatureStatusCache.getFlag(null, "news")
        // A new NewsFragment with no asset and a limit of 3 items is built on each view creation
        // and handed to the observer. The observer also gets whether fcvNews already holds a
        // fragment.
        val newsFragment = NewsFragment().apply {
            arguments = bundleOf(
                "asset" to null,
                "news_limit" to 3
            )
        }
        // After a configuration change, the child fragment manager restores a fragment added
        // earlier to fcvNews, so this can be true even on a fresh view.
        val newsContainerExists = childFragmentManager.findFragmentById(
            (binding!! as MainScreenBinding).rlFooterContentLite.fcvNews.id
        ) != null
        VerificationState.stepEnabledAlias.observe(
            viewLifecycleOwner,
            Observer(NewsVisibilityObserver(newsFeatureEnabled, newsContainerExists, this, newsFragment))
        )

        val featureMapById = GeneralUseCase.getHelpLink(hostContext)?.items?.associate { it.key to it.value }

        // true gives two entries, Quick Buy and Recurring. false gives three: Recurring, Academy
        // and Live Chat. In both maps the first FeatureIcon argument counts 0, 1, 2 in map order.
        val directBuyFeatureStatus = FeatureStatusCache.getFlag(null, "direct_buy_usdt")
        defaultFeatureMap = if (directBuyFeatureStatus) {
            linkedMapOf(
                "Quick Buy" to FeatureIcon(
                    0,
                    name = getString(R.string.quick_buy_title),
                    description = getString(R.string.quick_buy_desc),
                    backgroundResource = R.drawable.bg_feature_dark_green,
                    iconResource = R.drawable.ic_feature_quick_buy_lite,
                    doActionClick = QuickBuyMenuAction(this),
                    isNewFeature = true
                ),
                "Recurring" to FeatureIcon(
                    1,
                    name = getString(R.string.recurring_title),
                    description = getString(R.string.recurring_desc),
                    backgroundResource = R.drawable.bg_feature_red,
                    iconResource = R.drawable.ic_feature_recurring_lite,
                    doActionClick = RecurringFeatureMenuAction(this)
                )
            )
        } else {
            // This branch gives Recurring the RecurringFeatureShortcut action rather than
            // RecurringFeatureMenuAction, and adds Academy and Live Chat in place of Quick Buy.
            linkedMapOf(
                "Recurring" to FeatureIcon(
                    0,
                    name = getString(R.string.recurring_title),
                    description = getString(R.string.recurring_desc),
                    backgroundResource = R.drawable.bg_feature_red,
                    iconResource = R.drawable.ic_feature_recurring_lite,
                    doActionClick = RecurringFeatureShortcut(this)
                ),
                "Academy" to FeatureIcon(
                    1,
                    name = getString(R.string.academy_title),
                    description = getString(R.string.academy_desc),
                    backgroundResource = R.drawable.bg_feature_blue,
                    iconResource = R.drawable.ic_feature_academy_lite,
                    doActionClick = AcademyMenuAction(this)
                ),
                "Live Chat" to FeatureIcon(
                    2,
                    name = getString(R.string.live_chat_title),
                    description = getString(R.string.live_chat_desc),
                    backgroundResource = R.drawable.bg_feature_green,
                    iconResource = R.drawable.ic_feature_live_chat_lite,
                    doActionClick = LiveChatMenuAction(this)
                )
            )
        }
        // A snapshot of the default map's values in insertion order. Later changes to
        // defaultFeatureMap do not change this list.
        featureIcons = defaultFeatureMap.values.toMutableList()
        featureIconAdapter = FeatureIconAdapter(hostContext, null)

        val featureListBinding = (binding!! as MainScreenBinding).rlHeaderContentLite
        featureListBinding.gvFeatureIcon.adapter = featureIconAdapter
        featureIconAdapter.submitList(featureIcons)

        // The same flag as above, so the column count matches the number of default icons: 2 icons
        // in 2 columns with tvOtherFeature shown, or 3 icons in 3 columns with the chatroom card
        // shown.
        if (FeatureStatusCache.getFlag(null, "direct_buy_usdt")) {
            featureListBinding.gvFeatureIcon.layoutManager = GridLayoutManager(context, 2)
            // clChatroom.clChatroom is the chatroom root itself, because createBinding passes the
            // same layout as both the root and the field of LayoutChatroomBinding.
            featureListBinding.clChatroom.clChatroom.setVisibility(View.GONE)
            featureListBinding.tvOtherFeature.setVisibility(View.VISIBLE)
        } else {
            featureListBinding.gvFeatureIcon.layoutManager = GridLayoutManager(context, 3)
            featureListBinding.clChatroom.clChatroom.setVisibility(View.VISIBLE)
            featureListBinding.tvOtherFeature.setVisibility(View.GONE)
        }

        // Full feature list in fixed order. isNewFeature uses the value featureMenuStatus holds
        // right now, and falls back to false when there is no value or no "Quick Buy" entry.
        featureMap = linkedMapOf(
            "Quick Buy" to FeatureIcon(
                0,
                name = getString(R.string.quick_buy_title),
                description = getString(R.string.quick_buy_desc),
                backgroundResource = R.drawable.bg_feature_dark_green,
                iconResource = R.drawable.ic_feature_quick_buy_lite,
                doActionClick = QuickBuyFeatureAction(this),
                isNewFeature = (FeatureFlagsHolder.featureMenuStatus.value?.get("Quick Buy") ?: false)
            ),
            "Recurring" to FeatureIcon(
                1,
                name = getString(R.string.recurring_title),
                description = getString(R.string.recurring_desc),
                backgroundResource = R.drawable.bg_feature_red,
                iconResource = R.drawable.ic_feature_recurring_lite,
                doActionClick = RecurringFeatureAction(this)
            ),
            "Live Chat" to FeatureIcon(
                2,
                name = getString(R.string.live_chat_title),
                description = getString(R.string.live_chat_desc),
                backgroundResource = R.drawable.bg_feature_green,
                iconResource = R.drawable.ic_feature_live_chat_lite,
                doActionClick = LiveChatFeatureAction(this)
            ),
            "Academy" to FeatureIcon(
                3,
                name = getString(R.string.academy_title),
                description = getString(R.string.academy_desc),
                backgroundResource = R.drawable.bg_feature_blue,
                iconResource = R.drawable.ic_feature_academy_lite,
                doActionClick = AcademyFeatureAction(this)
            ),
            "Chatroom" to FeatureIcon(
                4,
                name = getString(R.string.chatroom_title),
                description = getString(R.string.chatroom_desc),
                backgroundResource = R.drawable.bg_feature_purple,
                iconResource = R.drawable.ic_feature_chatroom_lite,
                doActionClick = ChatroomFeatureAction(this)
            ),
        )

        val homeBinding = binding!! as MainScreenBinding

        // Countdown to a fixed halving timestamp (epoch millis)
        val mainListHeight = resources.getDimension(AppR.dimen._30sdp).toInt()
        // Time left until the fixed timestamp. It is positive before that moment and negative
        // after it.
        val diffInMillis: Long = 1713610143000L - System.currentTimeMillis()
        // toDays truncates toward zero. Example: 3.5 days left gives 3, and 5 hours left or 5
        // hours past both give 0.
        val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)
        // Example: 3.5 days left shows the days string with "3", adds the top margin and shows the
        // banner.
        if (days > 0) {
            homeBinding.tvCountDown.text = "${hostContext.resources.getString(AppR.string.halving_days, "$days")}"
            setHalvingTopMargin(homeBinding, mainListHeight)
            homeBinding.rlHalving.setVisibility(View.VISIBLE)
        } else if (days in -45..0) {
            if (diffInMillis > 0) {
                homeBinding.tvCountDown.text = "${hostContext.resources.getString(AppR.string.halving_days, "1")}"
            } else {
                homeBinding.tvMessageHalving.text =
                    hostContext.resources.getString(AppR.string.halving_countdown_finish_desc)
                homeBinding.tvCountDown.text =
                    hostContext.resources.getString(AppR.string.halving_buy_desc)
            }
            setHalvingTopMargin(homeBinding, mainListHeight)
            homeBinding.rlHalving.setVisibility(View.VISIBLE)
        } else {
            setHalvingTopMargin(homeBinding, NO_FLAGS)
            homeBinding.rlHalving.setVisibility(View.GONE)
        }

        val toolbarBinding = homeBinding.appBarLayoutLite.rlToolbarLite
        toolbarBinding.apply {
            // The integer passed to each shared listener class tells it which control fired.
            // HomeMenuClickListener uses 0 for switch, 1 for register, 2 for profile and 3 for
            // halving. Codes must stay distinct within one class.
            ivSearch.setSafeClickListener(SearchOpenListener(this@HomeFragment))
            ivNotification.setSafeClickListener(NotificationOpenListener(this@HomeFragment))
            ivSwitchLite.setOnClickListener(HomeMenuClickListener(0, this@HomeFragment))
            ivProfileIcon.setOnClickListener(HomeMenuClickListener(2, this@HomeFragment))
        }

        // Inside this apply block, a bare this is the MainScreenBinding, not the fragment. The
        // scroll and touch helpers that take this receive the binding, and the fragment is passed
        // explicitly as this@HomeFragment.
        homeBinding.apply {
            appBarLayoutLite.appBarLayoutLite.addOnOffsetChangedListener(HomeOffsetChangedListener(this@HomeFragment))
            swipeRefreshHome.setOnRefreshListener(HomeRefreshListener(this@HomeFragment))
            // View.setOnScrollChangeListener exists only from API 23 (M). Older devices fall back
            // to the ViewTreeObserver scroll callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nsvDaltaLio.setOnScrollChangeListener(HomeScrollChangeListener(this))
            } else {
                nsvDaltaLio.viewTreeObserver.addOnScrollChangedListener(HomeScrollChangedListener(this))
            }
            swipeRefreshHome.setEnableHorizontalScroll(false)
            // FeatureListObserver here is the import alias for FeatureScrollStateListener. The
            // fully qualified app.home.actions.FeatureListObserver used for marketLiveData below
            // is a different class.
            rlMiddleContentLite.rvTrendingCoin.addOnScrollListener(FeatureListObserver(this))
            rlMiddleContentLite.rvTrendingCoin.addOnItemTouchListener(TouchInterceptListener(this))
            rlFooterContentLite.rvNews.addOnScrollListener(HomeScrollListener(this, this@HomeFragment))
            rlFooterContentLite.rvNews.addOnItemTouchListener(TouchInterceptListenerCompat(this))
            // HomeActionClickListener uses 0 for login, 1 for the balance text, 2 for deposit, 3
            // for announcement show-all and 4 for other features.
            rlFooterContentLite.tvAnnouncementShowAll.setOnClickListener(HomeActionClickListener(3, this@HomeFragment))
            homeTrendingCoinAdapter.onItemClick = TrendingBellaVexAction(this@HomeFragment)
            homeFavoriteCoinAdapter.onItemClick = FavoriteBellaVexAction(this@HomeFragment)
            rlHalving.setOnClickListener(HomeMenuClickListener(3, this@HomeFragment))
            rlFooterContentLite.tvNewsShowAll.setSafeClickListener(NewsShowAllAction(this@HomeFragment))
            // A view holds one click listener. When the flag is true, this sheet listener (code 2)
            // is replaced just below by HomeActionClickListener(4); when false it stays on a
            // hidden view.
            rlHeaderContentLite.tvOtherFeature.setOnClickListener(HomeSheetClickListener(this@HomeFragment, 2))
            // A third read of direct_buy_usdt. It repeats the visibility set above and also
            // attaches the click handlers that go with each layout.
            if (FeatureStatusCache.getFlag(null, "direct_buy_usdt")) {
                rlHeaderContentLite.clChatroom.clChatroom.setVisibility(View.GONE)
                rlHeaderContentLite.tvOtherFeature.setVisibility(View.VISIBLE)
                rlHeaderContentLite.tvOtherFeature.setOnClickListener(HomeActionClickListener(4, this@HomeFragment))
            } else {
                rlHeaderContentLite.tvOtherFeature.setVisibility(View.GONE)
                rlHeaderContentLite.clChatroom.clChatroom.setVisibility(View.VISIBLE)
                // HomeSheetClickListener uses 0 for the chatroom card, 1 for asset info and 2 for
                // other features.
                rlHeaderContentLite.clChatroom.clChatroom.setOnClickListener(HomeSheetClickListener(this@HomeFragment, 0))
            }
        }

        // Reading welcomeBinding and assetBinding here inflates both stubs whenever the view is
        // created.
        welcomeBinding.apply {
            btLoginLite.setOnClickListener(HomeActionClickListener(0, this@HomeFragment))
            btRegisterLite.setOnClickListener(HomeMenuClickListener(1, this@HomeFragment))
        }
        assetBinding.apply {
            ivAssetInfo.setOnClickListener(HomeSheetClickListener(this@HomeFragment, 1))
            tvAsset.setOnClickListener(HomeActionClickListener(1, this@HomeFragment))
        }
        (binding!! as MainScreenBinding).rlMiddleContentLite.btExploreMarket.setOnClickListener(FilterAllClickListener())
        (binding!! as MainScreenBinding).rlMiddleContentLite.tvFavoriteShowAll.setOnClickListener(FilterFavoriteClickListener())
        assetBinding.btDeposit.apply {
            setOnClickListener(HomeActionClickListener(2, this@HomeFragment))
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. An active observer first receives the current LiveData value, if one is set.
        // Helpers built with this fragment act on its fields.
        homeViewModel.badgeCount.observe(viewLifecycleOwner, Observer(BadgeCountObserver(this@HomeFragment)))
        homeViewModel.marketLoad.observe(viewLifecycleOwner, Observer(MarketLoadObserver(this@HomeFragment)))
        homeViewModel.marketLiveData.observe(viewLifecycleOwner, Observer(app.home.actions.FeatureListObserver(this@HomeFragment)))
        homeViewModel.kycState.observe(viewLifecycleOwner, Observer(KycStateObserver(this@HomeFragment)))
        homeViewModel.marqueeToggle.observe(viewLifecycleOwner, Observer(MarqueeToggleObserver(this@HomeFragment)))
        homeViewModel.balance.observe(viewLifecycleOwner, Observer(BalanceObserver(this@HomeFragment)))
        FavouriteListUseCase.favouriteListLiveData.observe(viewLifecycleOwner, Observer(FavoriteListObserver(this@HomeFragment)))
        // marketStatus gets two observers, one for the list and one for the loading state.
        // MarketLoadObserver also follows homeViewModel.marketLoad.
        MarketDataService.marketStatus.observe(viewLifecycleOwner, Observer(MarketListObserver(this@HomeFragment)))
        MarketDataService.marketStatus.observe(viewLifecycleOwner, Observer(MarketLoadObserver(this@HomeFragment)))
        userViewModel.selectedPage.observe(viewLifecycleOwner, Observer(PageSelectionObserver(this@HomeFragment)))
        homeViewModel.homeState.observe(viewLifecycleOwner, Observer(HomeStateObserver(this@HomeFragment)))
        // This keeps icons in step with later changes. featureMap above only captured the value
        // featureMenuStatus held when it was built.
        FeatureFlagsHolder.featureMenuStatus.observe(viewLifecycleOwner, Observer(FeatureIconsUpdateAction(this@HomeFragment)))

        handleDeeplink()

        // false marks the first, non-forced load, in contrast to the true used by the KYC and
        // cancel callbacks.
        homeViewModel.homeUseCase.fetchHome(false)

        // The bell starts from the stored unread count.
        updateNotificationIcon(NotificationPreferences.getUnreadCount(hostContext))

        // The app tour runs as a coroutine in lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        runIfAttached { lifecycleScope.launch { ShowAppTourCoroutine(this@HomeFragment).run() } }

        // Results arrive through favouriteListLiveData, which is already observed above.
        FavouriteListUseCase.loadFavourites(hostContext)

        // Example: a stored appMode of 1 gives MARKET_PRO. A mode of 0 or any other value, a null
        // mode, a missing settings object, or an exception while reading gives MARKET_LITE.
        val modeFromCache = try {
            SharedPrefsCache.getObject<AppSettings>(
                hostContext,
                AppSettings::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            )
            ?.let { appSettings ->
                val appModeValue = try {
                    appSettings.appMode ?: 0
                } catch (exception: Exception) {
                    0
                }
                if (appModeValue == 1) "MARKET_PRO" else "MARKET_LITE"
            }
        } catch (exception: Exception) {
            null
        } ?: "MARKET_LITE"

        // Loads market data for the chosen mode. Results come back through
        // MarketDataService.marketStatus, observed above.
        MarketDataService.getCompleteMarketData(hostContext, modeFromCache)

        // HomeInitCoroutine is cast to a suspend block with the fragment as receiver and launched
        // in lifecycleScope, so it is cancelled with the fragment.
        @Suppress("UNCHECKED_CAST")
        val initBlock = HomeInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(block = initBlock)
        // A static reference set last, once everything above is wired; it points to the fragment
        // whose view was created most recently.
        CoroutineLauncher.activeFragment = this
    }

    /**
     * Inflates the layout and builds the binding by hand. Each required child is found by ID
     * inside its parent: the app bar with its toolbar and welcome container, the halving views,
     * the scroll view, the footer, the header with its chatroom card, feature grid and KYC stubs,
     * the middle section and the countdown texts. A missing ID throws NullPointerException naming
     * the resource. Views that are looked up and then discarded are only checked for presence.
     */
    override fun createBinding(): ViewBinding {
        // A null parent means the root's layout_* attributes are not applied at inflation; the
        // root is created without parent layout params.
        val view = layoutInflater.inflate(R.layout.fragment_home_lite, null, false)
        val appBarView = ViewBindings.findChildViewById<View>(view, R.id.appBarLayoutLite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayoutLite))
        val appBarLayout = appBarView as AppBarLayout
        val toolbarView = ViewBindings.findChildViewById<View>(appBarView, R.id.rlToolbarLite)
            ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.rlToolbarLite))
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(toolbarView, R.id.animationView)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.animationView))
        val ivNotification = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.ivNotification)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.ivNotification))
        val ivProfileIcon = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.ivProfileIcon)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.ivProfileIcon))
        val ivSearch = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.ivSearch)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.ivSearch))
        val ivSwitchLite = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.ivSwitchLite)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.ivSwitchLite))
        val toolbarBinding = LayoutHomeToolbarBinding(
            toolbarView as RelativeLayout, animationView, ivNotification, ivProfileIcon, ivSearch, ivSwitchLite
        )
        val welcomeView = ViewBindings.findChildViewById<View>(appBarView, R.id.rlWelcomeLite)
            ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.rlWelcomeLite))
        val welcomeLayout = welcomeView as RelativeLayout
        val vsHomeAsset = ViewBindings.findChildViewById<ViewStub>(welcomeView, R.id.vsHomeAsset)
            ?: throw NullPointerException("Missing required view with ID: " + welcomeView.resources.getResourceName(R.id.vsHomeAsset))
        val vsHomeWelcomeBinding = ViewBindings.findChildViewById<ViewStub>(welcomeView, R.id.vsHomeWelcomeBinding)
            ?: throw NullPointerException("Missing required view with ID: " + welcomeView.resources.getResourceName(R.id.vsHomeWelcomeBinding))
        val welcomeContainerBinding = LayoutHomeWelcomeContainerBinding(welcomeLayout, vsHomeAsset, vsHomeWelcomeBinding)
        ViewBindings.findChildViewById<Toolbar>(appBarView, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.toolbar))
        // appBarLayout is passed both as the root and as the appBarLayoutLite field, which is why
        // onViewCreated reaches the AppBarLayout as appBarLayoutLite.appBarLayoutLite.
        val appBarBinding = AppBarBinding(appBarLayout, appBarLayout, toolbarBinding, welcomeContainerBinding)
        // The root must be a CoordinatorLayout; otherwise this cast throws.
        val coordinatorLayout = view as CoordinatorLayout
        ViewBindings.findChildViewById<ImageView>(view, R.id.ivHalving)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivHalving))
        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.ltHalving)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ltHalving))
        val nsvDaltaLio = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nsvDaltaLio)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nsvDaltaLio))
        val footerView = ViewBindings.findChildViewById<View>(view, R.id.rlFooterContentLite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rlFooterContentLite))
        val fcvNews = ViewBindings.findChildViewById<FragmentContainerView>(footerView, R.id.fcvNews)
            ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(R.id.fcvNews))
        ViewBindings.findChildViewById<Group>(footerView, R.id.groupAnnouncementNews)
            ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(R.id.groupAnnouncementNews))
        val rvNews = ViewBindings.findChildViewById<RecyclerView>(footerView, R.id.rvNews)
            ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(R.id.rvNews))
        val tvAnnouncementSectionTitle = ViewBindings.findChildViewById<TextView>(footerView, R.id.tvAnnouncementSectionTitle)
            ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(R.id.tvAnnouncementSectionTitle))
        val tvAnnouncementShowAll = ViewBindings.findChildViewById<TextView>(footerView, R.id.tvAnnouncementShowAll)
            ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(R.id.tvAnnouncementShowAll))
        val tvNewsSectionTitle = ViewBindings.findChildViewById<TextView>(footerView, R.id.tvNewsSectionTitle)
            ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(R.id.tvNewsSectionTitle))
        val tvNewsShowAll = ViewBindings.findChildViewById<TextView>(footerView, R.id.tvNewsShowAll)
            ?: throw NullPointerException("Missing required view with ID: " + footerView.resources.getResourceName(R.id.tvNewsShowAll))
        val footerBinding = LayoutHomeFooterBinding(
            footerView as ConstraintLayout, fcvNews, rvNews, tvAnnouncementSectionTitle,
            tvAnnouncementShowAll, tvNewsSectionTitle, tvNewsShowAll
        )
        val rlHalving = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlHalving)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rlHalving))
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.rlHeaderContentLite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rlHeaderContentLite))
        val chatroomView = ViewBindings.findChildViewById<View>(headerView, R.id.clChatroom)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.clChatroom))
        val chatroomLayout = chatroomView as ConstraintLayout
        ViewBindings.findChildViewById<ImageView>(chatroomView, R.id.ivArrowChatroom)
            ?: throw NullPointerException("Missing required view with ID: " + chatroomView.resources.getResourceName(R.id.ivArrowChatroom))
        ViewBindings.findChildViewById<ImageView>(chatroomView, R.id.ivIconChatroom)
            ?: throw NullPointerException("Missing required view with ID: " + chatroomView.resources.getResourceName(R.id.ivIconChatroom))
        ViewBindings.findChildViewById<TextView>(chatroomView, R.id.tvDescriptionChatroom)
            ?: throw NullPointerException("Missing required view with ID: " + chatroomView.resources.getResourceName(R.id.tvDescriptionChatroom))
        ViewBindings.findChildViewById<TextView>(chatroomView, R.id.tvNameChatroom)
            ?: throw NullPointerException("Missing required view with ID: " + chatroomView.resources.getResourceName(R.id.tvNameChatroom))
        // The same chatroom layout serves as the root and as the clChatroom field.
        val chatroomBinding = LayoutChatroomBinding(chatroomLayout, chatroomLayout)
        val gvFeatureIcon = ViewBindings.findChildViewById<RecyclerView>(headerView, R.id.gvFeatureIcon)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.gvFeatureIcon))
        val ivAnnouncement = ViewBindings.findChildViewById<ImageView>(headerView, R.id.ivAnnouncement)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.ivAnnouncement))
        val kycView = ViewBindings.findChildViewById<View>(headerView, R.id.llKycLite)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.llKycLite))
        val kycLayout = kycView as LinearLayout
        val vsKyc = ViewBindings.findChildViewById<ViewStub>(kycView, R.id.vsKyc)
            ?: throw NullPointerException("Missing required view with ID: " + kycView.resources.getResourceName(R.id.vsKyc))
        val vsKycPending = ViewBindings.findChildViewById<ViewStub>(kycView, R.id.vsKycPending)
            ?: throw NullPointerException("Missing required view with ID: " + kycView.resources.getResourceName(R.id.vsKycPending))
        // The KYC container keeps both stubs uninflated; kycBinding and kycPendingBinding inflate
        // them when first read.
        val kycContainerBinding = LayoutKycContainerBinding(kycLayout, vsKyc, vsKycPending)
        val tvInformation = ViewBindings.findChildViewById<TextView>(headerView, R.id.tvInformation)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.tvInformation))
        val tvOtherFeature = ViewBindings.findChildViewById<TextView>(headerView, R.id.tvOtherFeature)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.tvOtherFeature))
        ViewBindings.findChildViewById<View>(headerView, R.id.vBgAnnouncement)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.vBgAnnouncement))
        val headerBinding = LayoutHomeHeaderBinding(
            headerView as RelativeLayout, chatroomBinding, gvFeatureIcon, ivAnnouncement,
            kycContainerBinding, tvInformation, tvOtherFeature
        )
        val middleView = ViewBindings.findChildViewById<View>(view, R.id.rlMiddleContentLite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rlMiddleContentLite))
        val btExploreMarket = ViewBindings.findChildViewById<Button>(middleView, R.id.btExploreMarket)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.btExploreMarket))
        val ivBlankFavorite = ViewBindings.findChildViewById<ImageView>(middleView, R.id.ivBlankFavorite)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.ivBlankFavorite))
        val rvFavouriteCoin = ViewBindings.findChildViewById<RecyclerView>(middleView, R.id.rvFavouriteCoin)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.rvFavouriteCoin))
        val rvTrendingCoin = ViewBindings.findChildViewById<RecyclerView>(middleView, R.id.rvTrendingCoin)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.rvTrendingCoin))
        val tvBlankFavoriteContent = ViewBindings.findChildViewById<TextView>(middleView, R.id.tvBlankFavoriteContent)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.tvBlankFavoriteContent))
        val tvBlankFavoriteTitle = ViewBindings.findChildViewById<TextView>(middleView, R.id.tvBlankFavoriteTitle)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.tvBlankFavoriteTitle))
        val tvFavoriteShowAll = ViewBindings.findChildViewById<TextView>(middleView, R.id.tvFavoriteShowAll)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.tvFavoriteShowAll))
        ViewBindings.findChildViewById<TextView>(middleView, R.id.tvTitleFavoriteCoin)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.tvTitleFavoriteCoin))
        ViewBindings.findChildViewById<TextView>(middleView, R.id.tvTitleTrendingCoin)
            ?: throw NullPointerException("Missing required view with ID: " + middleView.resources.getResourceName(R.id.tvTitleTrendingCoin))
        val middleBinding = LayoutHomeMiddleBinding(
            middleView as ConstraintLayout, btExploreMarket, ivBlankFavorite, rvFavouriteCoin,
            rvTrendingCoin, tvBlankFavoriteContent, tvBlankFavoriteTitle, tvFavoriteShowAll
        )
        val swipeRefreshHome = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(view, R.id.swipeRefreshHome)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipeRefreshHome))
        val tvCountDown = ViewBindings.findChildViewById<TextView>(view, R.id.tvCountDown)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCountDown))
        val tvMessageHalving = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessageHalving)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessageHalving))
        // The coordinator root is passed twice, as the root and as a named field. Every screen
        // part built above is gathered into the one binding that the rest of the class casts to.
        return MainScreenBinding(
            coordinatorLayout, appBarBinding, coordinatorLayout, nsvDaltaLio, footerBinding, rlHalving,
            headerBinding, middleBinding, swipeRefreshHome, tvCountDown, tvMessageHalving
        )
    }

    /**
     * Cancelling forces a home refresh, the same one the KYC outcomes trigger, and only runs
     * through runIfAttached.
     */
    override fun onCancel() {
        runIfAttached {
            homeViewModel.homeUseCase.fetchHome(true)
        }
    }

    /**
     * The subscription lasts from onStart to onDestroy, so the ActivityFlags check is what limits
     * updates to when home is current. Example: after another screen sets its own flag, events
     * reach this method but are dropped; a null message is dropped too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RealtimeEvent) {
        val message = event.message
        if (ActivityFlags.currentActivity == "FLAG_CURRENT_ACTIVITY_HOME" && message != null) {
            homeViewModel.homeUseCase.updateRealtime(message)
        }
    }
}
