/*
 * Shows a wallet screen with a list of coin assets, a list of asset returns, a balance header with
 * shimmer placeholders, and deposit, withdraw and earn actions. onViewCreated attaches the
 * adapters and hands this fragment to listener objects. It also observes the view model's
 * dataState and the VerificationState flags, then requests fund data through FundUseCase. The
 * mutable fields coinList, hideZeroBalance, searchQuery and filteredCoins are shared state that
 * updateCoinList reads to rebuild what the coin list shows. EventBus registration happens in
 * onStart and is undone only in onDestroy, so connection events can still arrive while the
 * fragment is stopped.
 */
package id.co.alrozo.feature.fund.pro.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import app.actions.DepositInitAction
import app.actions.GateHandler
import app.actions.WithdrawInitAction
import app.api4.GeneralModel2
import app.chat.startChat
import app.ui.click.setOnSafeClickListener
import app.feature.FeatureStatusCache
import app.fund.FundUseCase
import app.fund.views.WalletProBinding
import app.analytics2.AnalyticsTracker as FeatureGate
import app.listeners.VisibilityListener
import app.main2.BaseFragment
import events.ConnectionEvent
import app.status.model.Asset
import app.util.runIfAttached
import app.util.runSafely
import app.verification.VerificationState
import app.wallet.history.AssetReturnAdapter
import app.wallet.history.CoinAssetAdapter
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import com.google.android.material.appbar.AppBarLayout
import fund.pro.wallet.AssetClickListener
import fund.pro.wallet.DataStateHandler
import fund.pro.wallet.DepositClickLambda
import fund.pro.wallet.DrawableEndTouchListener
import fund.pro.wallet.EarnClickLambda
import fund.pro.wallet.HistoryNavigationLambda
import fund.pro.wallet.NavigationClickListener
import fund.pro.wallet.ParentTouchInterceptListener
import fund.pro.wallet.PnlFilterLambda
import fund.pro.wallet.PortfolioVisibilityLambda
import fund.pro.wallet.RefreshDispatchListener
import fund.pro.wallet.ScrollDisableListener
import fund.pro.wallet.SearchTextWatcher
import fund.pro.wallet.UpdateBalanceVisibility
import fund.pro.wallet.VisibilityLambda
import fund.pro.wallet.WalletProClickListener
import fund.pro.wallet.WalletProViewModel
import fund.pro.wallet.WithdrawClickLambda
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletProFragment : BaseFragment<WalletProBinding>(), VisibilityListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * When true, updateCoinList drops every asset whose balance text has "0" as its first
     * space-separated token.
     */
    @JvmField
    var hideZeroBalance = false
    /**
     * Runnable posted on mainHandler; onStop removes it so it cannot run after the fragment stops.
     */
    @JvmField
    var pendingTask: Runnable? = null

    @JvmField
    var assetValue = "0"
    @JvmField
    var btcEstimation = "0"
    @JvmField
    var assetReturn = "0"
    /**
     * A non-empty query makes updateCoinList reapply the adapter's filter instead of scrolling to
     * the top.
     */
    @JvmField
    var searchQuery = ""

    companion object {
        const val INITIAL_INDEX = 0
    }

    val coinAdapter: CoinAssetAdapter by lazy {
        CoinAssetAdapter()
    }
    val assetReturnAdapter: AssetReturnAdapter by lazy {
        AssetReturnAdapter()
    }
    /**
     * Full unfiltered asset list; updateCoinList never hands it to the adapter directly, only a
     * copy.
     */
    @JvmField
    var coinList: List<Asset> = mutableListOf()
    /**
     * Reused buffer that is cleared and refilled each time updateCoinList runs with
     * hideZeroBalance set.
     */
    @JvmField
    var filteredCoins: ArrayList<Asset> = arrayListOf()

    val viewModel: WalletProViewModel by viewModels()

    var firstLoad = true
    val tabName = "tab_wallet_pro"

    /**
     * Built when the fragment is constructed, so it exists before any view. Each callback only
     * acts through runIfAttached: cancel hides loading, accept opens chat, and complete refreshes
     * the activity.
     */
    val verifyUnlock = VerifyUnlockAccountLiveness(this, object :
        UnlockCallback {
        override fun onCancelled() {
            runIfAttached {
                hideLoading()
            }
        }

        override fun onAccepted() {
            runIfAttached {
                startChat(requireContext())
            }
        }

        override fun onComplete() {
            runIfAttached {
                refreshActivity()
            }
        }
    })

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    val debounceDelay = 1000L
    var autoRefreshEnabled = true

    val pendingItems = arrayListOf<GeneralModel2>()

    /**
     * Visibility and shimmer animation are switched together, so hidden placeholders are not left
     * animating. The asset value text is always in the opposite state from the placeholders.
     */
    fun setLoadingState(isLoading: Boolean) {
            if (isLoading) {
                binding.shimmerLoadingEstAsset.visibility = View.VISIBLE
                binding.shimmerLoadingEstAsset.startShimmerAnimation()
                binding.shimmerLoadingBtcEstimation.visibility = View.VISIBLE
                binding.shimmerLoadingBtcEstimation.startShimmerAnimation()
                binding.tvAssetValue.visibility = View.GONE
            } else {
                binding.shimmerLoadingEstAsset.visibility = View.GONE
                binding.shimmerLoadingEstAsset.stopShimmerAnimation()
                binding.shimmerLoadingBtcEstimation.visibility = View.GONE
                binding.shimmerLoadingBtcEstimation.stopShimmerAnimation()
                binding.tvAssetValue.visibility = View.VISIBLE
            }
    }

    /**
     * Any string other than the two handled keys does nothing. Each key builds its own gate with a
     * matching action before run is called.
     */
    fun handleMaInitEvent(dataAction: String) {
        when (dataAction) {
            "ma_deposit_init" -> {
                val gate = FeatureGate.Builder(requireActivity(), "", null, null)
                gate.key = "ma_deposit_init"
                gate.handler = GateHandler(DepositInitAction(0), null)
                gate.run()
            }
            "ma_withdraw_init" -> {
                val gate = FeatureGate.Builder(requireActivity(), "", null, null)
                gate.key = "ma_withdraw_init"
                gate.handler = GateHandler(WithdrawInitAction(7), null)
                gate.run()
            }
        }
    }

    fun updateCoinList() {
        coinAdapter.submitList(null)

        val updatedList = if (hideZeroBalance) {
            filteredCoins.clear()
            filteredCoins.addAll(
                coinList.filter { asset ->
                    val balanceNumber = asset.balance.split(" ")[INITIAL_INDEX]
                    balanceNumber != "0"
                }
            )
            // Copied, so that clearing filteredCoins on the next call does not change the list the
            // adapter already holds.
            filteredCoins.toList()
        } else {
            coinList.toList()
        }

        coinAdapter.submitList(updatedList)

        // With no query the list jumps back to the first item; otherwise the filter is run again
        // so the new data still shows only matching coins.
        if (searchQuery.isEmpty()) {
            binding.recyclerListCoinToken.scrollToPosition(INITIAL_INDEX)
        } else {
            val filter = coinAdapter.CoinAssetFilter()
            filter.filter(searchQuery)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the pull-to-refresh spinner, so it does not stay visible after loading ends.
        binding.swipeRefreshFunds.isRefreshing = false
    }

    override fun getScreenName(): String = tabName

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than in onStop keeps events flowing while stopped. The
        // isRegistered check in onStart prevents a second registration when the fragment restarts.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the binding can still be read.
        binding.shimmerLoadingEstAsset.stopShimmerAnimation()
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; the connection state is passed to UpdateBalanceVisibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        runIfAttached(UpdateBalanceVisibility(this, event.isConnected))
    }

    /**
     * Runs on every app bar scroll step, handing the current vertical offset to
     * WalletProVisibilityCallback.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        runIfAttached {
            runSafely(WalletProVisibilityCallback(this, verticalOffset))
        }
    }

    override fun onShow() {
    }

    /**
     * Hiding the screen triggers a fresh fund data request.
     */
    override fun onHide() {
        runIfAttached {
            // Accessing the view model creates it before the fund data is requested
            viewModel
            FundUseCase.getFinalFundData(requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        pendingTask?.let { mainHandler.removeCallbacks(it) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            binding.recyclerListCoinToken.apply {
                setHasFixedSize(true)
                adapter = coinAdapter
            }

            binding.rvAssetReturn.adapter = assetReturnAdapter

            // Read once per view creation and passed into PortfolioVisibilityLambda, so later flag
            // changes are not seen until the view is recreated.
            val isBalanceSensitive = FeatureStatusCache.getFlag(null, "portfolio")

            VerificationState.sanctionsEnabledAlias.observe(viewLifecycleOwner, androidx.lifecycle.Observer(PnlFilterLambda(this)))

            coinAdapter.listener = AssetClickListener(this)

            binding.appbar.addOnOffsetChangedListener(this)
            binding.ivHistoryTrx.setOnSafeClickListener(HistoryNavigationLambda(this))
            binding.tvAssetValue.setOnTouchListener(DrawableEndTouchListener(binding, this))
            binding.etSearchCoin.addTextChangedListener(SearchTextWatcher(this))
            // Clearing the text goes through SearchTextWatcher like any other edit, so the search
            // resets the same way.
            binding.tilSearchCoin.setEndIconOnClickListener { binding.etSearchCoin.setText("") }
            binding.btnDeposit.setOnSafeClickListener(DepositClickLambda(this))
            binding.btnWithdraw.setOnSafeClickListener(WithdrawClickLambda(this))
            binding.btnEarn.setOnSafeClickListener(EarnClickLambda(this))
            // The second argument tells the shared listener class which view was clicked: 0 here
            // and 1 for ivFilter.
            binding.tvInfo.setOnClickListener(WalletProClickListener(this, 0))
            binding.swipeRefreshFunds.setOnRefreshListener(RefreshDispatchListener(this, 0))
            binding.swipeRefreshFunds.setEnableHorizontalScroll(false)
            binding.recyclerListCoinToken.addOnScrollListener(ScrollDisableListener(binding))
            binding.recyclerListCoinToken.addOnItemTouchListener(ParentTouchInterceptListener(binding))
            binding.ivPortfolio.setOnClickListener(NavigationClickListener(this, 0))
            binding.ivFilter.setOnClickListener(WalletProClickListener(this, 1))
            // Observers are tied to viewLifecycleOwner, so they are dropped with the view and
            // added again on each onViewCreated.
            viewModel.dataState.observe(viewLifecycleOwner, DataStateHandler(this))
            VerificationState.earnEnabledAlias.observe(viewLifecycleOwner, VisibilityLambda(this))
            VerificationState.portfolioEnabledAlias.observe(viewLifecycleOwner, PortfolioVisibilityLambda(this, isBalanceSensitive))
        }
        // Accessing the view model creates it before the fund data is requested
        viewModel
        // Runs outside the runIfAttached block, so the fund request is made whether or not that
        // block ran.
        FundUseCase.getFinalFundData(requireActivity())
    }

    /**
     * Inflated without a parent, using the fragment's own layoutInflater.
     */
    override fun createBinding(): WalletProBinding = WalletProBinding.inflate(layoutInflater)

}
