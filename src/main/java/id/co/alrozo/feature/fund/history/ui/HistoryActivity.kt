/*
 * Hosts a tabbed history screen with deposit and withdraw tabs plus either an order tab or a trade
 * tab. inflateBinding checks that three required views exist and wraps them in a TabPagerBinding.
 * onCreate reads a navigation contract from the intent, builds the pager adapter from it and
 * attaches the tabs. The toolbar back button and finishActivity both pass through
 * handleNavigation, which either opens the market detail for the contract's pair or just closes
 * the screen. navigationContract is written in onCreate and read later by finishActivity, so it is
 * only non-null after onCreate has parsed an extra.
 */
package id.co.alrozo.feature.fund.history.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.feature.FeatureStatusCache
import app.feature.GeneralUseCase
import app.main2.BaseActivity2
import app.market4.MarketCache
import app.navigation2.NavigationHelper
import app.ui.binding7.TabPagerBinding
import app.verification.VerificationState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import contract.HistoryNavigationContract
import contract.MarketDetailNavigationContract
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.history.ui.deposit.TrxDepositFragment
import id.co.alrozo.feature.fund.history.ui.order.OrderFragment
import id.co.alrozo.feature.fund.history.ui.trade.TrxTradeFragment
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment
import id.co.alrozo.history.R
import app.history.click.HistoryViewModel
import tabs.FragmentTabAdapter
import views.ViewLookup

class HistoryActivity : BaseActivity2<ViewBinding>() {

    /**
     * Resolved lazily on first access, through a factory built from this activity's context.
     */
    private val viewModel: HistoryViewModel by viewModels {
        ViewModelFactory.createFactory(this)
    }
    /**
     * Stays null when the intent has no "KEY_NAVIGATION" string, and finishActivity then does
     * nothing.
     */
    private var navigationContract: HistoryNavigationContract? = null
    private val pageName: String = "history"
    /**
     * Lets the contract's historyTab be applied at most once per activity instance; it is cleared
     * after the first jump.
     */
    private var shouldSelectInitialTab: Boolean = true
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tabTrxHistory: FragmentTabAdapter
    override fun getScreenName(): String = pageName

    /**
     * Looks up appbar, then tlTrxHistory, then vpTrxHistory, moving missingId forward before each
     * lookup so the exception names the first view that is absent. For example, if appbar is found
     * but tlTrxHistory is not, the message names tlTrxHistory. The root is cast to
     * ConstraintLayout, so a different root type fails with a ClassCastException.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_history, null, false)
        var missingId = R.id.appbar
        val toolbar = ViewLookup.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.tlTrxHistory
            val tabLayout = ViewLookup.findChildViewById(R.id.tlTrxHistory, view) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.vpTrxHistory
                val viewPager = ViewLookup.findChildViewById(R.id.vpTrxHistory, view) as ViewPager2?
                if (viewPager != null) {
                    return TabPagerBinding(view as ConstraintLayout, viewPager, tabLayout, toolbar)
                }
            }
        }
        // Only reached when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Back handling is skipped entirely when no contract was parsed.
     */
    override fun finishActivity() {
        navigationContract?.let { contract ->
            handleNavigation(contract)
        }
    }

    /**
     * Takes the market-detail path only when sourcePage is "success_trade_lite" and pairId is not
     * blank. In every other case, including a null contract, the screen simply finishes. For
     * example, a sourcePage of "success_trade_lite" with pairId "" finishes at once. A pairId
     * missing from MarketCache also just finishes.
     */
    fun handleNavigation(contract: HistoryNavigationContract?) {
        val isHistoryLite =
            contract?.sourcePage == "success_trade_lite"
        if (isHistoryLite && !contract?.pairId.isNullOrBlank()) {
            contract?.pairId?.let { pairId ->
                val pair = MarketCache.findMarketByPairId(pairId)
                pair?.let { pair ->
                    MarketDetailNavigationContract(
                        id = pair.id,
                        symbol = pair.name,
                        desc = pair.desc
                    ).also { navigationContract ->
                        NavigationHelper.navigateWithModel(
                            this@HistoryActivity,
                            navigationContract.getDestinationClass(false),
                            navigationContract.toJSON(),
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                        // Closes history after launching detail, so back from detail does not
                        // return here.
                        finish()
                    }
                } ?: finish()
            }
        } else {
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.getString("KEY_NAVIGATION")?.let { navigationJson ->
            navigationContract =
                Gson().fromJson(navigationJson, HistoryNavigationContract::class.java)
        }
        // Local copy captured by the back listener, so later changes to the field do not affect
        // it.
        val contract = navigationContract
        // The cast relies on inflateBinding always returning a TabPagerBinding.
        with(binding as TabPagerBinding) {
            toolbar.setTitle(resources.getString(R.string.title_app_bar))
            toolbar.setNavBackListener {
                handleNavigation(contract)
            }
            tabTrxHistory = FragmentTabAdapter(
                supportFragmentManager,
                lifecycle
            ).apply {
                addFragment(TrxDepositFragment(), getString(R.string.deposit))
                addFragment(TrxWithdrawFragment(), getString(R.string.withdraw))
                val enabled = GeneralUseCase.accessByFunction
                // Comparing with true treats a null value as false.
                val isFromReview = VerificationState.reviewEnabledAlias.value == true
                val isFeatureEnabled =
                    FeatureStatusCache.getFlag(null, "revamp_order_history")
                // The order tab replaces the trade tab when the revamped order history is on
                if (isFromReview && isFeatureEnabled) {
                    val coinName = contract?.coinName
                    val coinDisplayName = contract?.coinDisplayName
                    val typeOrderTab = contract?.typeOrderTab
                    // The fragment always receives a Bundle, which is empty when no coin was
                    // passed.
                    val orderArguments = Bundle()
                    // The keys are written only when coinName is non-null; the display name and
                    // tab type may still be stored as null.
                    if (coinName != null) {
                        orderArguments.putString("KEY_COIN", coinName)
                        orderArguments.putString("KEY_COIN_DISPLAY", coinDisplayName)
                        orderArguments.putString("KEY_TYPE_TAB", typeOrderTab)
                    }
                    val orderFragment = OrderFragment()
                    orderFragment.arguments = orderArguments
                    addFragment(orderFragment, getString(R.string.order))
                } else {
                    val coinName = contract?.coinName
                    val coinDisplayName = contract?.coinDisplayName
                    val tradeFragment = TrxTradeFragment()
                    val tradeArguments = Bundle()
                    if (coinName != null) {
                        tradeArguments.putString("KEY_COIN", coinName)
                        tradeArguments.putString("KEY_COIN_DISPLAY", coinDisplayName)
                    }
                    tradeFragment.arguments = tradeArguments
                    addFragment(tradeFragment, getString(R.string.trade))
                }
            }
            viewPager.adapter = tabTrxHistory
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A limit of 3 pages on each side keeps all three tabs alive, since no page is more
            // than two away from another.
            viewPager.offscreenPageLimit = 3
            // With autoRefresh true, tab titles are rebuilt from the adapter whenever its data
            // changes.
            TabLayoutMediator(
                tabLayout,
                viewPager,
                true
            ) { tab, position ->
                tab.text = tabTrxHistory.getFragmentTitle(position)
            }.attach()

            contract?.also { item ->
                val historyTab = item.historyTab
                // Only a non-null historyTab moves the pager away from the first tab.
                if (shouldSelectInitialTab && historyTab != null) {
                    viewPager.currentItem = historyTab.toInt()
                    shouldSelectInitialTab = false
                }
            }
        }
    }
}
