/*
 * Shows a rupiah wallet asset screen: balance texts, a loading shimmer and a paged,
 * pull-to-refresh transaction history. onViewCreated wires it up: two view model LiveData streams
 * go to StateObserver and ListStateObserver, the help-link config becomes detailMap, and the
 * balance visibility, recycler, click and scroll helpers all receive this fragment. createBinding
 * checks the inflated layout and builds the ShimmerListBinding that every later method casts
 * binding to. Paging state lives in public fields that reloadData resets. EventBus registration
 * spans onStart to onDestroy, so ConnectionEvent updates reach the balance display while the
 * fragment is alive.
 */
package id.co.alrozo.feature.fund.pro.ui.idr_asset_detail

import app.util.findOptionalView
import app.util.runIfAttached

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import app.analytics2.AnalyticsTracker
import app.navigation2.NavigationHelper
import app.config.ConfigItemList
import app.feature.GeneralUseCase
import app.fund.FundUseCase
import app.fund.views.ShimmerListBinding
import app.status.model.AssetDetail
import app.wallet.HistoryTransaction
import app.wallet.history.HistoryAdapter
import analytics.params.DepositAppModeParams
import analytics.params.RequestValues
import analytics.params.SignupSubmitParams
import fund.pro.idrdetail.BalanceVisibilityUpdate
import fund.pro.idrdetail.ClickListenersBinder
import fund.pro.idrdetail.IdrAssetDetailProViewModel
import fund.pro.idrdetail.ListStateObserver
import fund.pro.idrdetail.RecyclerSetup
import fund.pro.idrdetail.ScrollListener
import fund.pro.idrdetail.StateObserver
import fund.pro.idrdetail.ViewModelFactory
import wallet.api.WalletRepository
import toast.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.ConnectionEvent
import contract.IdrTransactionDetailNavigationContract

import io.supercharge.shimmerlayout.ShimmerLayout

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment

import id.co.alrozo.fund_pro.R

import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding

/**
 * Implements HistoryAdapter.ItemClickListener so the history adapter can report taps through
 * onItemClick. binding is typed as ViewBinding, so each use casts it back to ShimmerListBinding.
 */
class IdrAssetDetailProFragment : BaseWalletFragment<ViewBinding>(), HistoryAdapter.ItemClickListener {

    var currencyCode: String? = null
    var assetName: String? = null
    var assetCode: String? = null
    var walletId: String? = null
    var adapter: AssetDetail? = null
    /**
     * Paging flags that reloadData clears back to false.
     */
    var isEndReached = false
    var isLoadingMore = false

    /** Set by the history filter when the page held no recent transaction. */
    var isImageNotChecked = false
    /**
     * reloadData resets currentPage to 1 but leaves totalPages unchanged.
     */
    var totalPages = 0
    var currentPage = 1
    /**
     * The adapter is created on first access. reloadData sets its dataList to null before new
     * pages are requested.
     */
    val presenter by lazy { HistoryAdapter() }
    /**
     * The view model is scoped to this fragment through viewModels and built by ViewModelFactory
     * around a WalletRepository made from the host context.
     */
    val viewModel by viewModels<IdrAssetDetailProViewModel> { ViewModelFactory(WalletRepository(getHostContext())) }

    var transactionType: String? = null

    /**
     * Bound to the main looper. onStop removes pendingStopCallback from this handler.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    var pendingStopCallback: Runnable? = null

    /**
     * When set, this listener is detached from the app bar in onDestroyView.
     */
    var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Key to value pairs from the help-link config. The value is null when that config or its
     * items are absent.
     */
    var detailMap: LinkedHashMap<String, String>? = null

    /**
     * The order matters here: observers are attached before loading starts, and the adapter
     * listener is set before the first page is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they stop receiving updates when the view is
        // destroyed, even if the fragment remains.
        viewModel.pageStateView.observe(viewLifecycleOwner, androidx.lifecycle.Observer(StateObserver(this)))
        viewModel.listStateView.observe(viewLifecycleOwner, ListStateObserver(this))


        val allowedFeatures = GeneralUseCase.accessByFunction
        val mapHelp: ConfigItemList? = GeneralUseCase.getHelpLink(getHostContext())
        // associate keeps the order of the items, and if a key repeats, the later value wins. For
        // example, items (a→1, b→2, a→3) give {a=3, b=2}.
        @Suppress("UNCHECKED_CAST")
        detailMap = mapHelp
            ?.items
            ?.associate { it.key to it.value } as LinkedHashMap<String, String>?


        val resultEvent = FundUseCase.fundsResult
        // This stored hidden-balance flag sets the first display state. Later ConnectionEvent
        // states replace it through the same BalanceVisibilityUpdate.
        val validBalance = FundUseCase.isBalanceHidden(getHostContext())
        runIfAttached(BalanceVisibilityUpdate(this, validBalance))


        runIfAttached(RecyclerSetup(this))
        presenter?.listener = this
        viewModel.loadFirstPage()
        viewModel.loadPage(1)
        // createBinding returns a ShimmerListBinding, which is the type this cast expects.
        val viewBinding = binding!! as ShimmerListBinding
        runIfAttached(ClickListenersBinder(this, viewBinding))


        viewBinding.recyclerList.addOnScrollListener(ScrollListener(this, viewBinding))

        // Swipe-to-refresh goes through reloadData, the same reset that clears the paging fields.
        viewBinding.swipeRefresh.setOnRefreshListener {
            reloadData() // This resets the list and reloads from page 1
        }
    }


    /**
     * Clears the paging flags and adapter data first, so the requests that follow start from an
     * empty list at page 1.
     */
    fun reloadData() {
        isEndReached = false
        isLoadingMore = false
        currentPage = 1
        presenter?.dataList = null
        viewModel.loadFirstPage()
        viewModel.loadPage(1)

    }

    /**
     * Inflates with no parent and attachToRoot false. It then looks up each required view in a
     * fixed order, and the whole chain must succeed before a ShimmerListBinding is returned.
     */
    override fun createBinding(): ViewBinding {
        val view =
            layoutInflater.inflate(R.layout.fragment_detail_asset_idr_pro, null, false)

        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.appbar
        val appBar = findOptionalView(R.id.appbar, view) as AppBarLayout?
        if (appBar != null) {
            // Each lookup sets missingId before it runs. If a lookup returns null, the chain stops
            // and missingId names that view. For example, if btnWdLimit is absent, the appbar and
            // btnDeposit are found and the exception names btnWdLimit.
            missingId = R.id.btnDeposit
            val tvDeposit = findOptionalView(R.id.btnDeposit, view) as TextView?
            if (tvDeposit != null) {
                missingId = R.id.btnWdLimit
                val tvWdLimit = findOptionalView(R.id.btnWdLimit, view) as TextView?
                if (tvWdLimit != null) {
                    missingId = R.id.btnWithdraw
                    val tvWithdraw = findOptionalView(R.id.btnWithdraw, view) as TextView?
                    if (tvWithdraw != null) {
                        // The root must be a CoordinatorLayout. Any other root type makes this
                        // cast throw a ClassCastException rather than the NullPointerException
                        // below.
                        val root = view as CoordinatorLayout
                        missingId = R.id.clTabAction
                        // Some views, such as clTabAction, clTop, the guidelines and the
                        // separators, are only checked for presence and are not stored in the
                        // binding.
                        if ((findOptionalView(R.id.clTabAction, view) as ConstraintLayout?) != null) {
                            missingId = R.id.clTop
                            if ((findOptionalView(R.id.clTop, view) as ConstraintLayout?) != null) {
                                missingId = R.id.collapsingTopWallet
                                if ((findOptionalView(R.id.collapsingTopWallet, view) as CollapsingToolbarLayout?) != null) {
                                    missingId = R.id.ivIcon
                                    if ((findOptionalView(R.id.ivIcon, view) as ImageView?) != null) {
                                        missingId = R.id.leftBorder
                                        if ((findOptionalView(R.id.leftBorder, view) as Guideline?) != null) {
                                            missingId = R.id.llListHistory
                                            if ((findOptionalView(R.id.llListHistory, view) as LinearLayout?) != null) {
                                                missingId = R.id.lyHistoryEmpty
                                                val lyHistoryEmpty =
                                                    findOptionalView(R.id.lyHistoryEmpty, view) as LinearLayout?
                                                if (lyHistoryEmpty != null) {
                                                    missingId = R.id.recyclerViewHistoryTrx
                                                    val recyclerList =
                                                        findOptionalView(R.id.recyclerViewHistoryTrx, view) as RecyclerView?
                                                    if (recyclerList != null) {
                                                        missingId = R.id.refreshPullDown
                                                        val swipeRefresh =
                                                            findOptionalView(R.id.refreshPullDown, view) as CustomSwipeRefreshLayout?
                                                        if (swipeRefresh != null) {
                                                            missingId = R.id.rightBorder
                                                            if ((findOptionalView(R.id.rightBorder, view) as Guideline?) != null) {
                                                                missingId = R.id.shimmerLoadingCardView
                                                                val shimmer =
                                                                    findOptionalView(R.id.shimmerLoadingCardView, view) as ShimmerLayout?
                                                                if (shimmer != null) {
                                                                    missingId = R.id.tbCollapse
                                                                    if ((findOptionalView(R.id.tbCollapse, view) as Toolbar?) != null) {
                                                                        missingId = R.id.tvAssetName
                                                                        val tvAssetName =
                                                                            findOptionalView(R.id.tvAssetName, view) as TextView?
                                                                        if (tvAssetName != null) {
                                                                            missingId = R.id.tvAvailableBalance
                                                                            val tvAllocateBalance =
                                                                                findOptionalView(R.id.tvAvailableBalance, view) as TextView?
                                                                            if (tvAllocateBalance != null) {
                                                                                missingId = R.id.tvTotalAsset
                                                                                val tvTotalBalance =
                                                                                    findOptionalView(R.id.tvTotalAsset, view) as TextView?
                                                                                if (tvTotalBalance != null) {
                                                                                    missingId = R.id.vSeparatorLeft
                                                                                    if (findOptionalView<View>(R.id.vSeparatorLeft, view) != null) {
                                                                                        missingId = R.id.vSeparatorRight
                                                                                        if (findOptionalView<View>(R.id.vSeparatorRight, view) != null) {
                                                                                            // root fills both the first and the sixth
                                                                                            // constructor arguments.
                                                                                            return ShimmerListBinding(
                                                                                                root, appBar, tvDeposit, tvWdLimit,
                                                                                                tvWithdraw, root, lyHistoryEmpty, recyclerList,
                                                                                                swipeRefresh, shimmer, tvAssetName,
                                                                                                tvAllocateBalance, tvTotalBalance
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
        }
        // getResourceName gives the full "package:type/entry" name for the id, so the message
        // shows which layout entry is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onStart() {
        super.onStart()
        // Only calls register(this) when isRegistered(this) is false. The matching unregister(this) is in onDestroy, not
        // onStop, so across a stop and a later start this check decides whether register runs again.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Because of ThreadMode.MAIN, events arrive on the main thread, so the balance views can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        val state = event.state
        // The connection event's state is passed in the same place as the stored hidden-balance
        // flag in onViewCreated.
        runIfAttached(BalanceVisibilityUpdate(this, state))

    }

    override fun onStop() {
        super.onStop()
        // The callback is removed only when it is non-null. The field itself is not cleared
        // afterwards.
        when (pendingStopCallback != null) {
            true -> mainHandler.removeCallbacks(pendingStopCallback!!)
            else -> null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the conditional register in onStart. Registration lasts for the whole
        // fragment life, not just the started period.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only "deposit_idr" and "withdraw_idr" lead to navigation. Every other type, including a null
     * item or a null historyType, shows the toast instead.
     */
    override fun onItemClick(item: HistoryTransaction?) {
        runIfAttached {
            val unit = when (item?.historyType) {
                "deposit_idr" -> "deposit"
                "withdraw_idr" -> "withdraw"
                else -> null
            }

            if (item?.historyType == "deposit_idr" || item?.historyType == "withdraw_idr") {
                // The first argument is the mapped unit. For example, "withdraw_idr" becomes
                // "withdraw". The third argument is the item's own unit field, not that mapped
                // value.
                val data = IdrTransactionDetailNavigationContract(
                    unit, item?.id, item?.unit
                )
                val destinationClass = data.getDestinationClass(true)
                // The contract is serialized with toJSON and handed to the destination class along
                // with the context.
                NavigationHelper.navigateWithModel(
                    requireContext(), destinationClass, data.toJSON(), null
                )
            } else {
                runIfAttached { ToastHelper.showToast(getHostContext(), "unrecognized value", 103) }
            }

        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView(), while binding is still read here through
        // binding!!.
        offsetListener?.let { (binding!! as ShimmerListBinding).appBar.removeOnOffsetChangedListener(it) }
        super.onDestroyView()

    }

    /**
     * The shimmer and the two balance texts are always shown opposite each other. true shows and
     * animates the shimmer and hides both balances, and false does the reverse.
     */
    fun setLoadingState(loading: Boolean) {
        when (loading) {
            true -> {
                (binding!! as ShimmerListBinding).shimmer.visibility = View.VISIBLE
                (binding!! as ShimmerListBinding).shimmer.startShimmerAnimation()
                (binding!! as ShimmerListBinding).tvTotalBalance.visibility = View.GONE
                (binding!! as ShimmerListBinding).tvAllocateBalance.visibility = View.GONE
            }

            else -> {
                (binding!! as ShimmerListBinding).shimmer.visibility = View.GONE
                (binding!! as ShimmerListBinding).shimmer.stopShimmerAnimation()
                (binding!! as ShimmerListBinding).tvTotalBalance.visibility = View.VISIBLE
                (binding!! as ShimmerListBinding).tvAllocateBalance.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Sends an analytics event whose name matches the given string. The two event names build
     * different parameter types, and any other value, including null, sends nothing.
     */
    fun handleMaInitEvent(event: String?) {
        when (event) {
            "ma_deposit_init" -> {
                AnalyticsTracker.Builder(getHostContext(), "", null, null)
                    .apply {
                        eventName = "ma_deposit_init"
                        params = RequestValues(DepositAppModeParams(0), null)
                    }
                    .send()
            }

            "ma_withdraw_init" -> {
                AnalyticsTracker.Builder(getHostContext(), "", null, null)
                    .apply {
                        eventName = "ma_withdraw_init"
                        params = RequestValues(SignupSubmitParams(4 + 3), null)
                    }
                    .send()
            }

            else -> Unit
        }
    }

    override fun getPageTitle(): String {
        // If context is null, the safe-call chain yields null, and toString() turns it into the
        // text "null" instead of throwing.
        return context?.resources?.getString(R.string.title_rupiah_wallet).toString()

    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
    }
}
