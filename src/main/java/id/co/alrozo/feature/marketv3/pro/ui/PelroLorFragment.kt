/*
 * Hosts the pro market tab: createBinding inflates the layout and checks its required views, and
 * onViewCreated wires clicks and LiveData observers to the resulting ThreeImageBinding. It also
 * gives the child list fragment found under the tag "market_list" a loading callback. EventBus
 * registration lasts from onStart to onDestroy, and each ResultEvent leads PelroLorLiveDataAction
 * to add an alarm observer. On show the market socket is subscribed; on hide the page is tracked
 * under a name built from the saved lite/pro mode and isBalanceMode, which getLiteProMode reads
 * from stored settings.
 */
package id.co.alrozo.feature.marketv3.pro.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import app.main2.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import app.util.ViewFinder
import app.util.runIfAttached
import app.gallery.ThreeImageBinding
import events.ResultEvent
import id.co.alrozo.feature.marketv3.pro.ui.market.MarketListFragment
import id.co.alrozo.market_v3_pro.R
import contract.StartForResultContract as StartForResult
import app.listeners.VisibilityListener
import marketdata.AppConstants
import app.market4.FavouriteListUseCase
import marketservice.MarketPageTracker
import app.api4.GeneralModel2
import org.greenrobot.eventbus.EventBus
import prefs.SharedPrefStore
import pelrolor.BadgeFilterVisibilityObserver
import pelrolor.LoggedInAlarmIconObserver
import pelrolor.PelroLorFilterClickListener
import pelrolor.PelroLorFilterResultCallback
import pelrolor.PelroLorNavigationClickListener
import pelrolor.BradaRoClickHandler
import pelrolor.BradaRoStateObserver
import androidx.viewbinding.ViewBinding as ScreenBinding
import settings.AppSettings
import showcase.ShowcaseChain
import app.signin.SignInRepository
import market.socket.MarketSocketManager
import app.dialog3.FormatUtils

class PelroLorFragment : BaseFragment<ScreenBinding>(), VisibilityListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val tabName = "tab_market_pro"

    var isLoading: Boolean = false

    /**
     * Exposed as a plain Java field; onHide reads it to pick the _BALANCE form of the tracked page
     * name.
     */
    @JvmField
    var isBalanceMode: Boolean = false

    /** Whether the price-alarm list may be opened from the alarm icon (the alarm feature is on). */
    var hasAlarmList: Boolean = false

    val settingsFactory: ShowcaseChain by lazy {
        ShowcaseChain()
    }
    /**
     * The lookup runs once, on first access, and its result is kept even when it is null. In the
     * code here onViewCreated is the first reader, so the child must already be in
     * childFragmentManager by then for the loading callback to be set.
     */
    val marketListFragment: MarketListFragment? by lazy {
        childFragmentManager.findFragmentByTag("market_list") as? MarketListFragment
    }

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as AndroidX
     * requires; results go to PelroLorFilterResultCallback, which holds this fragment.
     */
    var activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartForResult(), PelroLorFilterResultCallback(this))

    val pendingItems = ArrayList<GeneralModel2>()

    /**
     * Each call subscribes the market socket for the host context again, with the current-activity
     * market flag.
     */
    override fun onShow() {
        MarketSocketManager.subscribeForActivity(
            hostContext,
            "",
            "FLAG_CURRENT_ACTIVITY_MARKET"
        )
    }

    override fun getScreenName(): String = tabName

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(resultEvent: ResultEvent) {
        // The observer added here lasts until the view is destroyed; with no view, none is added.
        runIfAttached(PelroLorLiveDataAction(this))
    }

    override fun onStart() {
        super.onStart()
        // The guard matters because onStart runs again after every stop while the earlier
        // registration is held until onDestroy, and EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val _marketData = AppConstants.marketLiveData
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added fresh if the view is recreated.
        _marketData.observe(
            viewLifecycleOwner,
            PelroLorFragment.ChangeObserverAdapter(BradaRoStateObserver(this))
        )
        val _signedInList = SignInRepository.signedInLiveData
        _signedInList.observe(
            viewLifecycleOwner,
            PelroLorFragment.ChangeObserverAdapter(LoggedInAlarmIconObserver(this))
        )
        // The cast holds because createBinding either returns a ThreeImageBinding or throws.
        val _binding = binding!! as ThreeImageBinding
        val _binding2 = _binding.imageOne
        FormatUtils.setOnSafeClickListener(_binding2, BradaRoClickHandler(this))
        val _binding3 = _binding.imageThree
        val _signInRequired = SignInRepository.isSignInRequired()
        // The sign-in requirement is read once at view creation, so this visibility does not
        // follow later changes.
        _binding3.visibility = if (_signInRequired) View.VISIBLE else View.GONE
        _binding.imageThree.setOnClickListener(PelroLorFilterClickListener(this))
        _binding.content.setOnClickListener(PelroLorNavigationClickListener(this))
        // If the child list fragment was not found, this assignment is skipped without error.
        marketListFragment?.onLoadingChanged = BadgeFilterVisibilityObserver(_binding, this)
        FavouriteListUseCase.loadFavourites(hostContext)
    }

    override fun createBinding(): ScreenBinding {
        val _inflate: View = layoutInflater.inflate(
            R.layout.fragment_market_pro_v3,
            null,
            false
        )

        // Required views are checked in layout order; the last id tried names the missing one.
        var missingId = R.id.appBarLayout
        if ((ViewFinder.findChildViewById(R.id.appBarLayout, _inflate) as AppBarLayout?) != null) {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException instead
            // of the missing-view error.
            val rootLayout = _inflate as ConstraintLayout
            missingId = R.id.clSearch
            val clSearch = ViewFinder.findChildViewById(R.id.clSearch, _inflate) as ConstraintLayout?
            if (clSearch != null) {
                missingId = R.id.fcvMarketList
                if ((ViewFinder.findChildViewById(R.id.fcvMarketList, _inflate) as FragmentContainerView?) != null) {
                    missingId = R.id.ivAlarmNotifPro
                    val ivAlarmNotifPro = ViewFinder.findChildViewById(R.id.ivAlarmNotifPro, _inflate) as ImageView?
                    if (ivAlarmNotifPro != null) {
                        missingId = R.id.ivBadgeFilter
                        val ivBadgeFilter = ViewFinder.findChildViewById(R.id.ivBadgeFilter, _inflate) as ImageView?
                        if (ivBadgeFilter != null) {
                            missingId = R.id.ivFilter
                            val ivFilter = ViewFinder.findChildViewById(R.id.ivFilter, _inflate) as ImageView?
                            if (ivFilter != null) {
                                missingId = R.id.ivSearch
                                if ((ViewFinder.findChildViewById(R.id.ivSearch, _inflate) as ImageView?) != null) {
                                    // Only five views go into the binding; the app bar, list
                                    // container and search icon are checked for presence only.
                                    return ThreeImageBinding(
                                        rootLayout,
                                        clSearch,
                                        ivAlarmNotifPro,
                                        ivBadgeFilter,
                                        ivFilter
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to ivBadgeFilter is found but ivFilter is not, missingId is
        // R.id.ivFilter and the message ends with that id's full resource name.
        val resourceName = _inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onHide() {
        runIfAttached {
            val mode = getLiteProMode(hostContext)

            // Example: a saved mode of 0 with isBalanceMode true gives MARKET_LITE_BALANCE. Any
            // mode other than 1, including the 0 returned when the read fails, counts as lite.
            val destination = if (mode == 1) {
                // PRO MODE
                if (isBalanceMode) "MARKET_PRO_BALANCE" else "MARKET_PRO"
            } else {
                // LITE MODE
                if (isBalanceMode) "MARKET_LITE_BALANCE" else "MARKET_LITE"
            }

            MarketPageTracker.track(hostContext, destination)
        }
    }

    /**
     * Wraps a plain function as an Observer. It is internal so PelroLorLiveDataAction can reuse
     * it.
     */
    internal class ChangeObserverAdapter<T>(val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }
}

// Reads the saved lite/pro mode setting; 1 means pro, anything missing or unreadable counts as 0.
private fun getLiteProMode(context: Context): Int {
    var settings: AppSettings? = null
    try {
        SharedPrefStore.Builder()
        settings = SharedPrefStore.Builder.getObject(
            context,
            AppSettings::class.java,
            "SHARED_PREF_KEY_OBJECT_SETTINGS",
            "additional_data"
        ) as AppSettings?
    } catch (e: Exception) {
    }
    var mode = 0
    if (settings != null) {
        try {
            mode = settings.liteProMode ?: 0
        } catch (e: Exception) {
        }
    }
    return mode
}
