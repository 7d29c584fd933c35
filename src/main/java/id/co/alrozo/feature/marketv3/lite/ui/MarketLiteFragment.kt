/*
 * Runs the lite market screen: it builds its view binding by hand, hands its search, filter and
 * notification views to listener objects that each receive this fragment, and links the child
 * market list page found by tag. The listener and observer classes reach the screen through the
 * public fields marketListFragment, activityLauncher, isRefreshing and items. It registers with
 * the default EventBus in onStart and unregisters only in onDestroy. Each BusEvent moves the
 * single login observer onto the current view lifecycle, while sign-in and verification LiveData
 * drive the badge and toggle actions.
 */
package id.co.alrozo.feature.marketv3.lite.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import app.main2.BaseFragment
import databinding.MarketLiteBinding
import events.BusEvent
import extensions.findChildViewById
import extensions.runIfAttached
import app.market4.FavouriteListUseCase
import app.feature.GeneralUseCase
import app.market.lite.DestinationClickListener
import app.market.lite.FilterBadgeAction
import app.market.lite.FilterButtonClickListener
import app.market.lite.FilterResultCallback
import app.market.lite.BradaRoBadgeAction
import app.market.lite.BradaRoClickAction
import app.market.lite.BradaRoLoginAction
import app.market.lite.BradaRoToggleAction
import id.co.alrozo.feature.marketv3.lite.ui.market.MarketListFragment
import id.co.alrozo.market_v3_lite.R
import app.listeners.VisibilityListener
import app.api4.GeneralModel2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import showcase.ShowcaseChain
import app.signin.SignInRepository
import market.socket.MarketSocketManager
import app.verification.VerificationState
import widget.setOnSafeClickListener
import java.util.ArrayList

class MarketLiteFragment : BaseFragment<MarketLiteBinding>(), VisibilityListener {
    private val tabTag = "tab_market_lite"
    /**
     * Kotlin lazy caches its first result even when it is null, so if this is read before the
     * "market_list" child is added, every later read also gives null.
     */
    private val marketListV3Fragment: MarketListFragment? by lazy {
        childFragmentManager.findFragmentByTag("market_list") as? MarketListFragment
    }
    val marketHelper by lazy { ShowcaseChain() }
    /**
     * One shared instance, so onEvent can remove and re-add this exact observer without stacking
     * duplicates.
     */
    private val loginObserver = androidx.lifecycle.Observer(BradaRoLoginAction(this))

    /** The market list page, as the market screen's listeners (app.market.lite.*) reach it. */
    @JvmField
    val marketListFragment: Lazy<MarketListFragment?> = lazy { marketListV3Fragment }
    /**
     * Registration runs in the property initializer, during construction, which satisfies the
     * AndroidX rule that launchers be registered before the fragment is started; results go to
     * FilterResultCallback.
     */
    @JvmField
    var activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FilterResultCallback(this),
        )

    @JvmField
    var isRefreshing = false
    var isFirstLoad = false
    @JvmField
    val items: ArrayList<GeneralModel2> = ArrayList()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Subscribes the socket manager for the host context under the market activity flag whenever
     * the screen is shown.
     */
    override fun onShow() {
        MarketSocketManager.currentActivity
        MarketSocketManager.subscribeForActivity(hostContext, "", "FLAG_CURRENT_ACTIVITY_MARKET")
    }

    override fun onHide() {
        runIfAttached {}
    }

    override fun getScreenName(): String = tabTag

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Registration lasts from the first onStart until here, across any stop and start in between;
     * the check avoids unregistering a subscriber that never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, which LiveData.observe requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(busEvent: BusEvent) {
        runIfAttached {
            // With no view there is no owner to bind to, so the event is ignored.
            val viewOwner = viewLifecycleOwnerLiveData.value ?: return@runIfAttached
            // LiveData rejects one observer instance added with two different lifecycles, so the
            // old binding is removed before observing with the current view owner.
            SignInRepository.signedInLiveDataView.removeObserver(loginObserver)
            SignInRepository.signedInLiveDataView.observe(viewOwner, loginObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, and onStart can run many times
        // while registration persists until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes createBinding has already produced the binding.
        with(binding!!) {
            ivAlarmNotifLite.setOnSafeClickListener(BradaRoClickAction(this@MarketLiteFragment))
            // The filter button shows only while isSignInRequired returns true.
            ivFilter.isVisible = SignInRepository.isSignInRequired()

            ivFilter.setOnClickListener(FilterButtonClickListener(this@MarketLiteFragment))

            clSearch.setOnClickListener(DestinationClickListener(this@MarketLiteFragment))

            // If the child lookup gave null, no loading callback is set and the filter badge
            // action never runs.
            marketListV3Fragment?.onLoadingChanged = FilterBadgeAction(this, this@MarketLiteFragment)

            FavouriteListUseCase.favouriteListLiveData
            FavouriteListUseCase.loadFavourites(hostContext)
            GeneralUseCase.accessByFunction

            // Both observers are tied to the view lifecycle, so they are dropped when the view is
            // destroyed and added again with the next view.
            VerificationState.verificationStateLiveData.observe(viewLifecycleOwner, BradaRoToggleAction(this@MarketLiteFragment))
            SignInRepository.signedInLiveDataView.observe(viewLifecycleOwner, BradaRoBadgeAction(this@MarketLiteFragment))
        }
    }

    /**
     * Inflates without a parent, then checks each required view in a fixed order; missingId always
     * holds the id checked most recently, so the error names the first one absent. For example, if
     * ivBadgeFilter is missing, missingId was set to R.id.ivBadgeFilter just before the failed
     * lookup, and its resource name is reported.
     */
    override fun createBinding(): MarketLiteBinding {
        val itemView =
            layoutInflater.inflate(
                R.layout.fragment_market_lite_v3,
                null,
                false,
            )
        // Id of the required view looked up last, reported when it is missing
        var missingId = R.id.appBarLayout
        if (findChildViewById<AppBarLayout>(R.id.appBarLayout, itemView) != null) {
            // The root must be a ConstraintLayout; any other root type fails with a
            // ClassCastException here.
            val rootLayout = itemView as ConstraintLayout
            missingId = R.id.clSearch
            val clSearch = findChildViewById<ConstraintLayout>(R.id.clSearch, itemView)
            if (clSearch != null) {
                missingId = R.id.fcvMarketList
                // fcvMarketList and ivSearch must exist, although only their presence is checked
                // and neither is passed to the binding.
                if (findChildViewById<FragmentContainerView>(R.id.fcvMarketList, itemView) != null) {
                    missingId = R.id.ivAlarmNotifLite
                    val ivAlarmNotifLite = findChildViewById<ImageView>(R.id.ivAlarmNotifLite, itemView)
                    if (ivAlarmNotifLite != null) {
                        missingId = R.id.ivBadgeFilter
                        val ivBadgeFilter = findChildViewById<ImageView>(R.id.ivBadgeFilter, itemView)
                        if (ivBadgeFilter != null) {
                            missingId = R.id.ivFilter
                            val ivFilter = findChildViewById<ImageView>(R.id.ivFilter, itemView)
                            if (ivFilter != null) {
                                missingId = R.id.ivSearch
                                if (findChildViewById<ImageView>(R.id.ivSearch, itemView) != null) {
                                    return MarketLiteBinding(
                                        rootLayout,
                                        clSearch,
                                        ivAlarmNotifLite,
                                        ivBadgeFilter,
                                        ivFilter,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
