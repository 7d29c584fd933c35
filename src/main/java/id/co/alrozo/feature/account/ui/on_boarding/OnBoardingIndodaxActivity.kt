/*
 * Runs an onboarding pager: a ViewPager2 filled by OnBoardingPagerAdapter, with a tab indicator,
 * that moves on every 6000 ms through a Runnable posted on a main-thread Handler. If onboarding is
 * already done, onCreate leaves for the main screen through navigateAfterOnboarding; otherwise it
 * saves a shown flag. Either way it then syncs the version call, builds the pager and buttons, and
 * watches the shared AppHolder for the version result. At the end, any pending route is consumed
 * and handed to the deeplink handler or, for a register contract, launched in the lifecycle scope.
 * The auto-scroll task re-posts itself, so removeAutoScroll runs on navigation, back press and
 * destroy.
 */
package id.co.alrozo.feature.account.ui.on_boarding

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseActivity2
import ui.binding.TabbedPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import contract.RegisterNavigationContract
import app.core.AppHolder
import coroutines.CoroutineLauncher
import deeplink.handleDeeplink
import app.dialog3.AppHelper
import id.AppUpdateManager
import id.co.alrozo.account.R
import app.navigation.AppEntryContract
import app.navigation.OnBoardingContract
import navigation.NavigationRoute
import app.navigation2.NavigationHelper
import app.onboarding.tabs.NextPageClickListener
import app.onboarding.tabs.OpenDestinationClickListener
import app.onboarding.tabs.OpenFeatureClickListener
import app.onboarding.tabs.OpenNavigationContinuation
import app.onboarding.tabs.PageChangeListener
import app.onboarding.tabs.RegisterNavigationHandler
import app.onboarding.tabs.TabConfigStrategy
import app.onboarding.tabs.VersionFetchHandler
import preferences.UserPreferences
import database2.PrefsHelper
import app.navigation3.NavigationManager as PendingRouteHolder
import state2.ShowedState
import app.feature.GeneralUseCase
import util.AndroidUtils
import util.setSafeClickListener

class OnBoardingIndodaxActivity : BaseActivity2<ViewBinding>() {
    /**
     * This is the next page to show. Within this class it only grows, and the shown page is taken
     * modulo the adapter's item count, so with 3 pages the ticks show 0, 1, 2, 0 and so on.
     */
    var pageIndex = 0
    /**
     * The Handler is bound to the main looper, so the task runs on the UI thread, where pager
     * calls are allowed.
     */
    val handler = Handler(Looper.getMainLooper())

    private inner class AutoScrollTask : Runnable {
        override fun run() {
            val pagerBinding = binding!! as TabbedPagerBinding
            val itemCount = pagerBinding.pager.adapter?.itemCount ?: 0
            // pageIndex++ passes the old value: with 3 pages and pageIndex at 4, page 1 is shown
            // and pageIndex becomes 5.
            pagerBinding.pager.setCurrentItem(pageIndex++ % itemCount, true)
            // Re-posting itself keeps the cycle going until removeCallbacks drops it.
            handler.postDelayed(this, 6000)
        }
    }

    /**
     * A single instance is kept so that removeCallbacks matches the same Runnable that was posted.
     */
    private val autoScrollTask = AutoScrollTask()

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_on_boarding_indodax, null, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.bottomContent
        // The bottom content view is only checked for presence and is not passed to the binding.
        if ((AndroidUtils.findChildViewById(R.id.bottomContent, view) as ConstraintLayout?) != null) {
            missingId = R.id.btHome
            val btHome = AndroidUtils.findChildViewById(R.id.btHome, view) as Button?
            if (btHome != null) {
                missingId = R.id.btRegister
                val btRegister = AndroidUtils.findChildViewById(R.id.btRegister, view) as Button?
                if (btRegister != null) {
                    // The root is cast here, before the later lookups, so a root that is not a
                    // ConstraintLayout fails with ClassCastException before the remaining views
                    // are checked.
                    val root = view as ConstraintLayout
                    missingId = R.id.ivLogo
                    if ((AndroidUtils.findChildViewById(R.id.ivLogo, view) as ImageView?) != null) {
                        missingId = R.id.tlIndicator
                        val tabLayout = AndroidUtils.findChildViewById(R.id.tlIndicator, view) as TabLayout?
                        if (tabLayout != null) {
                            missingId = R.id.tvDescLogin
                            if ((AndroidUtils.findChildViewById(R.id.tvDescLogin, view) as TextView?) != null) {
                                missingId = R.id.tvLogin
                                val tvLogin = AndroidUtils.findChildViewById(R.id.tvLogin, view) as TextView?
                                if (tvLogin != null) {
                                    missingId = R.id.vpOnboarding
                                    val pager = AndroidUtils.findChildViewById(R.id.vpOnboarding, view) as ViewPager2?
                                    if (pager != null) {
                                        return TabbedPagerBinding(root, btHome, btRegister, tabLayout, tvLogin, pager)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the view whose id was left
        // in missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun removeAutoScroll() {
        // Removes any pending post of autoScrollTask; if nothing is pending, it has no effect.
        handler?.removeCallbacks(autoScrollTask)
    }

    fun navigateAfterOnboarding() {
        // Any exception while reading the stored settings counts as no settings, which leads to
        // the lite main screen.
        val prefs = try {
            PrefsHelper.PrefsReader().loadData(
                this,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            ) as UserPreferences?
        } catch (e: Exception) {
            null
        }
        // Only a value of 1 selects the pro main activity; 0, any other number or a failed read
        // selects the lite one.
        val isLiteProMode = try { prefs?.liteProMode ?: 0 } catch (e: Exception) { 0 }
        // The main activity is started by class name, with a fixed flags value and no extra model.
        NavigationHelper.startActivityWithFlags(
            this,
            when (isLiteProMode) {
                1 -> "id.co.alrozo.feature.main.pro.MainActivity"
                else -> "id.co.alrozo.feature.main.lite.MainActivity"
            },
            196608,
            null
        )
        // The model is parsed from this activity's own intent, and the entry screen is opened as
        // well only when the model is present and verified is true.
        val contract = NavigationHelper.parseNavigationModel(intent, OnBoardingContract::class.java) as OnBoardingContract?
        if (contract?.verified == true) {
            // Inside apply, getDestinationClass and toJSON are called on the new AppEntryContract,
            // so its own destination and serialized form decide where to go.
            AppEntryContract(1).apply {
                val context = this@OnBoardingIndodaxActivity.context
                if (context != null) {
                    this@OnBoardingIndodaxActivity.finish()
                    NavigationHelper.navigateWithModel(
                        context,
                        getDestinationClass(true),
                        toJSON(),
                        null
                    )
                }
            }
        }
        // The auto-scroll is removed before finishing, so no further tick reaches the pager.
        removeAutoScroll()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 123 clears the update manager's pending flag, whatever the result code
        // is.
        if (requestCode == 123) {
            AppUpdateManager.getInstance().pending = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back leaves that stack instead of returning to an earlier screen.
        finishAffinity()
        removeAutoScroll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When onboarding is already done, navigation starts at once, yet the rest of onCreate
        // still runs on the finishing activity.
        if (AppHelper.isOnboardingDone(this)) {
            navigateAfterOnboarding()
        } else {
            // Otherwise a ShowedState with isShowed set is written to the
            // SHARED_PREF_KEY_OBJECT_ONBOARD preference.
            ShowedState().apply {
                isShowed = true
                PrefsHelper.PrefsWriter().saveData(
                    this@OnBoardingIndodaxActivity,
                    "SHARED_PREF_KEY_OBJECT_ONBOARD",
                    this,
                    "additional_data",
                    null
                )
            }
        }

        // Sync the getVersion function
        GeneralUseCase.syncFunction(this, GeneralUseCase.ApiFunction.GET_VERSION, false)

        // Set up the pager adapter, page limit and input
        (binding!! as TabbedPagerBinding).apply {
            // The adapter is set only when a context is available.
            this@OnBoardingIndodaxActivity.context?.let {
                pager.adapter = OnBoardingPagerAdapter(this@OnBoardingIndodaxActivity, it)
            }
            // Keeps up to three pages on each side of the current one built while they are off
            // screen.
            pager.offscreenPageLimit = 3
            // Swiping is turned off, so page changes come only from code, such as the auto-scroll
            // task and the button listeners.
            pager.isUserInputEnabled = false
            pager.registerOnPageChangeCallback(PageChangeListener(this@OnBoardingIndodaxActivity))
            // The first tick waits 6000 ms, the same as every later one.
            handler.postDelayed(autoScrollTask, 6000)

            // Attach tab layout mediator
            TabLayoutMediator(tabLayout, pager, TabConfigStrategy()).attach()
        }

        // Bind button click listeners
        (binding!! as TabbedPagerBinding).apply {
            btHome.setSafeClickListener(NextPageClickListener(this@OnBoardingIndodaxActivity))
            btRegister.setSafeClickListener(OpenDestinationClickListener(this@OnBoardingIndodaxActivity))
            tvLogin.setSafeClickListener(OpenFeatureClickListener(this@OnBoardingIndodaxActivity))
        }

        // Observe the version fetch result on the shared holder
        if (AppHolder.instance == null) {
            // AppHolder is created here with the application only if no other code has set the
            // shared instance first.
            AppHolder.instance = AppHolder(application)
        }
        val appHolder = AppHolder.instance!!
        // The observer is bound to this activity's lifecycle, so VersionFetchHandler stops
        // receiving results once the activity is destroyed.
        appHolder.voidResult.observe(this, Observer(VersionFetchHandler(this)))

        // Handle incoming navigation or deeplink if exists
        when (val route = PendingRouteHolder.consumePendingState()) {
            is NavigationRoute.Deeplink -> {
                // A deeplink route is handled right away, with RegisterNavigationHandler receiving
                // the outcome.
                handleDeeplink(route.deeplink, RegisterNavigationHandler(this))
            }
            is NavigationRoute.Navigation -> {
                val navigation = route.navigation
                // Navigation routes of any other contract type are ignored.
                if (navigation is RegisterNavigationContract) {
                    CoroutineLauncher.launch(
                        AndroidUtils.getLifecycleScope(this),
                        null,
                        OpenNavigationContinuation(this, navigation, null),
                        3
                    )
                }
            }
            is NavigationRoute.None -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the task on destroy stops the main-looper Handler from calling back into a
        // destroyed activity.
        removeAutoScroll()
    }
}
