/*
 * Shows a market list screen whose list lives in a child MarketListFragmentComponent that is
 * placed in the fcMarketList container. The binding is built by hand in createBinding.
 * onViewCreated adds the child once, wires each click or refresh to an action object that receives
 * this fragment, and observes the view model's market list and the waiting-list LiveData through
 * observer objects that also take the fragment. onStart then looks the child up by container id
 * and registers this fragment as its item listener, so item clicks come back to onItemClick.
 * onItemClick opens the detail activity by class name. KYC box visibility is driven by
 * updateKycBoxState.
 */
package id.co.alrozo.usstock.market.market_list

import account2.AccountManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import app.util.SharedHelpers
import app.navigation.MarketDetailStockContract
import app.navigation.NavigationContract
import databinding.MarketListBinding
import app.dialog.ActionDialog
import id.co.alrozo.core.core_common.shared_component.stockkycbox.USStockKYCBoxComponent
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.market_list.R
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import app.listeners.VisibilityListener
import livedata.observeWithLambda
import marketlist.KycBoxClickListener
import app.market.list2.KycStatusObserver
import app.market.list2.LoadingStateObserver
import app.market.list2.MarketListViewModel
import app.market.list2.MarketListViewModelFactory
import marketlist.MarketRefreshListener
import app.market.list2.MarketStateObserver
import app.market.list2.OpenAccountSettingAction
import app.market.list2.OpenDestinationClick
import app.market.list2.OpenHistoryClick
import app.market.list2.OpenUsStockFlagAction
import app.market.list2.SignOutClick
import stock.market.model.MarketStockResponse
import app.navigation2.NavigationHelper
import app.prefs.AppSettings
import app.search.SearchNavigator
import util.ViewBindingUtils
import util.attachClick
import util.runIfAttached
import app.waitinglist.WaitingListStatus

class MarketListFragment : BaseFragment<MarketListBinding>(), VisibilityListener, MarketListFragmentComponent.ItemListener {
    /**
     * Created lazily by the viewModels delegate with the given factory and scoped to this
     * fragment; first touched in onViewCreated when getMarketList is observed.
     */
    private val viewModel: MarketListViewModel by viewModels { MarketListViewModelFactory() }
    var hasLoaded = false
    var stateHolder: ActionDialog? = null

    override fun onShow() {
        // The action object gets this fragment and is run through runIfAttached rather than called
        // directly.
        runIfAttached(OpenUsStockFlagAction(this))
    }

    override fun onRetry() {
        // Same refresh that onViewCreated makes when the view is first built.
        SearchNavigator.refresh(hostContext)
    }

    override fun onStart() {
        super.onStart()
        // The nullable cast leaves the listener unset when the container is empty, but a fragment
        // of another type in that container would throw ClassCastException.
        val fragment = childFragmentManager.findFragmentById(R.id.fcMarketList) as MarketListFragmentComponent?
        fragment?.setListener(this)
    }

    // Inflates the layout and binds the required views; a missing view fails with its resource name.
    override fun createBinding(): MarketListBinding {
        // Inflated with no parent and attachToRoot false, so the root is returned unattached.
        val view = layoutInflater.inflate(R.layout.fragment_market_list_usstock, null, false)
        // missingId is moved forward just before each lookup, so on fall-through it holds the
        // first view not found; for example, with ivSearch absent it was last set to
        // R.id.ivSearch, and the exception names that resource.
        var missingId = R.id.appToolbar
        // The toolbar, fcMarketList, nsScrolView and tvTitleMarket are only checked for presence;
        // they are not passed into the binding.
        if ((ViewBindingUtils.findChildViewById(R.id.appToolbar, view) as Toolbar?) != null) {
            missingId = R.id.clTransitionToCrypto
            val clTransitionToCrypto =
                ViewBindingUtils.findChildViewById(R.id.clTransitionToCrypto, view) as ConstraintLayout?
            if (clTransitionToCrypto != null) {
                missingId = R.id.fcMarketList
                if ((ViewBindingUtils.findChildViewById(R.id.fcMarketList, view) as FragmentContainerView?) != null) {
                    missingId = R.id.ivHistory
                    val ivHistory = ViewBindingUtils.findChildViewById(R.id.ivHistory, view) as ImageView?
                    if (ivHistory != null) {
                        missingId = R.id.ivSearch
                        val ivSearch = ViewBindingUtils.findChildViewById(R.id.ivSearch, view) as ImageView?
                        if (ivSearch != null) {
                            missingId = R.id.kycBox
                            val kycBox =
                                ViewBindingUtils.findChildViewById(R.id.kycBox, view) as USStockKYCBoxComponent?
                            if (kycBox != null) {
                                missingId = R.id.nsScrolView
                                if ((ViewBindingUtils.findChildViewById(R.id.nsScrolView, view) as NestedScrollView?) != null) {
                                    missingId = R.id.swipeRefresh
                                    val swipeRefresh =
                                        ViewBindingUtils.findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                                    if (swipeRefresh != null) {
                                        missingId = R.id.tvInternalTools
                                        val tvInternalTools =
                                            ViewBindingUtils.findChildViewById(R.id.tvInternalTools, view) as TextView?
                                        if (tvInternalTools != null) {
                                            missingId = R.id.tvTitleMarket
                                            if ((ViewBindingUtils.findChildViewById(R.id.tvTitleMarket, view) as TextView?) != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with another root type fails here with
                                                // ClassCastException.
                                                return MarketListBinding(
                                                    view as ConstraintLayout,
                                                    clTransitionToCrypto,
                                                    ivHistory,
                                                    ivSearch,
                                                    kycBox,
                                                    swipeRefresh,
                                                    tvInternalTools,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onHide() {

    }

    override fun onItemClick(data: MarketStockResponse) {
        // A null symbol becomes an empty string rather than skipping navigation.
        val contract: NavigationContract = MarketDetailStockContract(data.symbol.orEmpty())
        // The destination is a class-name string, so renaming or moving that activity is not
        // caught at compile time.
        NavigationHelper.navigateWithModel(
            hostContext,
            "id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity",
            contract.toJSON(),
            null,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchNavigator.refresh(hostContext)
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        binding.tvInternalTools.visibility =
            if (AppSettings.isWhitelisted(requireContext())) View.VISIBLE else View.GONE
        binding.tvInternalTools.attachClick(OpenAccountSettingAction(this))
        val component = MarketListFragmentComponent()
        // On recreation the fragment manager already holds a child in the container, so the
        // component built above is discarded instead of adding a second one.
        if (childFragmentManager.findFragmentById(R.id.fcMarketList) == null) {
            childFragmentManager
                .commit {
                    add(R.id.fcMarketList, component)
                }
        }

        // Each listener object below takes this fragment, so handling happens outside this class
        // with access to it.
        binding.kycBox.setOnClickKycBox(KycBoxClickListener(this))
        binding
            .clTransitionToCrypto
            .attachClick(SignOutClick(this))
        binding
            .ivHistory
            .attachClick(OpenHistoryClick(this))
        binding
            .swipeRefresh
            .setOnRefreshListener(MarketRefreshListener(this))
        binding
            .ivSearch
            .attachClick(OpenDestinationClick(this))
        AccountManager.loadAccount(hostContext)
        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed and
        // registered again on the next onViewCreated.
        WaitingListStatus
            .registerResultLiveData
            .observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel
            .getMarketList()
            .observe(viewLifecycleOwner, MarketStateObserver(this))
        observeWithLambda(WaitingListStatus.statusLiveData, KycStatusObserver(this))
    }

    companion object {
        /**
         * Zero is not in 700..704, so passing DEFAULT_STATE to updateKycBoxState hides the box.
         */
        const val DEFAULT_STATE = 0

        // States 700 to 704 show the KYC box in that state; any other state hides it.
        @JvmStatic
        internal fun MarketListFragment.updateKycBoxState(stateKycBox: Int) {
            // For example, 702 shows the box and passes 702 on to it, while 705 or 0 only hides it
            // and the box is not given the value.
            when (stateKycBox) {
                700, 701, 702, 703, 704 -> {
                    SharedHelpers.showView(binding.kycBox)
                    binding.kycBox.setStateKYCBox(stateKycBox)
                }

                else -> {
                    SharedHelpers.hideView(binding.kycBox)
                }
            }
        }

        /** The same update called with the fragment as an argument, as the KYC observers do. */
        @JvmStatic
        @JvmName("updateKycBoxStateOf")
        internal fun updateKycBoxState(fragment: MarketListFragment, stateKycBox: Int) =
            fragment.updateKycBoxState(stateKycBox)
    }
}
