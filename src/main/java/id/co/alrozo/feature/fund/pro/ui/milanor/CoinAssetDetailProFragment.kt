/*
 * Shows one coin's wallet detail: a balance card that can be masked, a staking value, an
 * unrealized PnL row and a paged list of that coin's transactions. createBinding builds the view
 * binding. onViewCreated then reads the coin's identity from the fragment arguments, hooks the
 * shared view model's LiveData to handler classes, wires the click listeners and starts the first
 * history request. The handlers get this fragment and read or write its public fields through the
 * alias properties, so those fields are the shared state between them. EventBus events, registered
 * from attach until destroy, switch balance masking and re-subscribe the earn observer.
 */
package id.co.alrozo.feature.fund.pro.ui.milanor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import milanor.handlers.AssetActionClickListener
import assetdetail.AssetDetailHelper
import milanor.handlers.AssetDetailScrollListener
import milanor.handlers.AssetListResultHandler
import milanor.handlers.AuthGatedClickLambda
import milanor.handlers.BooleanReloadAction
import milanor.handlers.CoinAssetDetailViewModel
import milanor.handlers.CoinAssetDetailViewModelFactory
import milanor.handlers.DepositClickAction
import milanor.handlers.DepositResultHandler
import milanor.handlers.LoadingStateObserver
import milanor.handlers.PnlBalanceHandler
import milanor.handlers.StakingNavigationLambda
import milanor.handlers.WalletStateObserver
import milanor.handlers.WithdrawClickAction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.util.SharedHelpers
import com.google.gson.Gson
import contract.CoinTransactionNavigationContract
import databinding.FragmentDetailAssetProBinding
import events.FundUpdateEvent
import util.findChildViewById as findChildView
import extensions.resolveThemeAttr
import extensions.runIfAttached
import extensions.runSafely
import extensions.setSafeClickListener
import app.fund.FundUseCase
import app.fund.click.FundMainClickListener
import fundmodel.FundAsset
import app.feature.GeneralUseCase
import app.verification.VerificationState
import app.wallet.history.HistoryAdapter
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.warningboxwithwebview.WarningBoxWithWebview
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import id.co.alrozo.R as CommonR
import app.glide2.PictureLoader
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.HashMap
import kotlin.math.abs
import app.navigation.TradeDetailContract
import app.navigation2.NavigationHelper.navigateWithModel as startActivityByName
import app.navigation2.NavigationHelper.startActivityWithFlags
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wallet.api.WalletRepository
import toast.ToastHelper.showToast
import app.wallet.HistoryTransaction
import walletevents.ConnectionEvent
import fund.pro.wallet.NavigationClickListener
import fund.pro.wallet.RefreshDispatchListener
import app.status.model.AssetDetail

/**
 * Acts as the history adapter's row-click listener, routed to onItemClick. It also listens to the
 * app bar's collapse offset so it can fade the coin icon and raise the earn shimmer.
 */
class CoinAssetDetailProFragment : BaseWalletFragment<FragmentDetailAssetProBinding>(),
    HistoryAdapter.ItemClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Read and written by handlers as paginationPageFund; this class never changes it itself.
     */
    var pageIndex = 0

    /**
     * Exposed to handlers under the name scrollState.
     */
    var pageCount = 0

    var hideBalanceFlag = false

    /**
     * The setter is renamed on the JVM because the default name, setLoading(boolean), would clash
     * with the fun setLoading(Boolean) declared below. The same flag is reachable as
     * isLoadingMore, isTabsLeft and isBusy.
     */
    @set:JvmName("setLoadingValue") var isLoading = false

    /**
     * Assigned in onViewCreated, with an empty string when the argument is absent; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var ndsInfo: String

    /**
     * Filled from the boolean argument nds_status, which is false when missing, and read by
     * handlers as isMemoEnabled.
     */
    var ndsStatus = false

    var sortKey: String? = null

    var sortOrder: String? = null

    /**
     * A callback that other code posts on handler; onStop removes it so it cannot run while the
     * fragment is stopped.
     */
    var pendingRunnable: Runnable? = null

    /**
     * coinName is the key sent with every history and fund request and matched against balance
     * assets. coinDisplayName is shown uppercased as the unit after amounts.
     */
    var coinName: String? = null
    var coinDisplayName: String? = null
    var coinFullName: String? = null
    var imgUrl: String? = null
    var imgPngUrl: String? = null
    /**
     * balance and estimateIdr are raw strings that handlers fill in; updateBalanceVisibility
     * formats them only when the balance is not masked.
     */
    var balance: String? = null
    var estimateIdr: String? = null
    /**
     * Start values are "0" until handlers write them; defaultBalance feeds the staking amount and
     * defaultUnit is the text shown in tvChange.
     */
    var defaultEstimate = "0"
    var defaultPnl = "0"
    var defaultBalance = "0"
    var pendingInfo: String? = null
    var defaultUnit: String? = null
    /**
     * Each history request asks for historyLimit rows starting at historyOffset; resetAndLoad puts
     * the offset back to 0.
     */
    var historyLimit = 100
    var historyOffset = 0

    var selectedAsset: FundAsset? = null

    /**
     * Replaced with the current value of FundUseCase.pnlLiveData on every onResume.
     */
    var assetDetail: AssetDetail? = null

    val assetBinding: FragmentDetailAssetProBinding
        get() = binding

    /**
     * Created once per fragment instance and reused across view recreations. onDestroyView
     * detaches it, because a LayoutManager can belong to only one RecyclerView at a time.
     */
    val layoutManager by lazy { LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false) }

    /**
     * Cleared by resetAndLoad; handlers reach the same list as assetList.
     */
    var historyItems: ArrayList<HistoryTransaction> = ArrayList()
    /**
     * Its hideBalance flag mirrors the card's masking so rows mask their amounts too.
     */
    val historyAdapter by lazy { HistoryAdapter() }
    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its LiveData. The factory builds its repository from hostContext when the property is first
     * read.
     */
    val detailViewModel: CoinAssetDetailViewModel by activityViewModels {
        CoinAssetDetailViewModelFactory(WalletRepository(hostContext))
    }

    /**
     * Starts as true but is overwritten in onViewCreated by the maintenance_status argument, which
     * gives false when missing; handlers read it as isLiteAccount.
     */
    var maintenanceStatus = true

    val assetDetailHelper by lazy { AssetDetailHelper(hostContext) }

    /**
     * One map is handed out under two names, params and depositMap, so an entry put through either
     * name is visible through the other.
     */
    val navigationParams = HashMap<String, String>()

    /**
     * Bound to the main looper, so anything posted runs on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())

    /*
     * The state of this screen under the names its handlers (milanor.handlers) read and write it
     * by: the same fields as above, and the staking and balance values they fill in.
     */
    val params: HashMap<String, String> get() = navigationParams
    val depositMap: HashMap<String, String> get() = navigationParams
    val viewModel: CoinAssetDetailViewModel get() = detailViewModel
    val assetList: ArrayList<HistoryTransaction> get() = historyItems
    /**
     * Read-write alias of coinName; userId below returns the same value but cannot be written.
     */
    var assetSymbol: String?
        get() = coinName
        set(value) { coinName = value }
    val userId: String? get() = coinName
    var assetUnit: String?
        get() = coinDisplayName
        set(value) { coinDisplayName = value }
    var assetName: String?
        get() = coinFullName
        set(value) { coinFullName = value }
    var assetBalance: String?
        get() = balance
        set(value) { balance = value }
    var estimatedValueIdr: String?
        get() = estimateIdr
        set(value) { estimateIdr = value }
    /**
     * Writing here changes defaultBalance, which is the amount shown as the staking value when
     * balances are visible.
     */
    var balanceInput: String
        get() = defaultBalance
        set(value) { defaultBalance = value }
    var currency: String?
        get() = defaultUnit
        set(value) { defaultUnit = value }
    var pendingAddress: String?
        get() = pendingInfo
        set(value) { pendingInfo = value }
    val isMemoEnabled: Boolean get() = ndsStatus
    val isLiteAccount: Boolean get() = maintenanceStatus
    /**
     * isLoadingMore, isTabsLeft and isBusy all read the single isLoading flag, and the two
     * writable names set that same flag.
     */
    var isLoadingMore: Boolean
        get() = isLoading
        set(value) { isLoading = value }
    var isTabsLeft: Boolean
        get() = isLoading
        set(value) { isLoading = value }
    val isBusy: Boolean get() = isLoading
    /**
     * scrollState maps to pageCount and paginationPageFund maps to pageIndex.
     */
    var scrollState: Int
        get() = pageCount
        set(value) { pageCount = value }
    var paginationPageFund: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    /**
     * paginationUnitFund and pageLimit both return historyLimit.
     */
    val paginationUnitFund: Int get() = historyLimit
    var paginationFundOffset: Int
        get() = historyOffset
        set(value) { historyOffset = value }
    val pageNumber: Int get() = historyLimit
    val pageSize: Int get() = historyOffset
    var isLastPage = false
    var isImageNotChecked = false
    var asset: asset.Asset? = null
    var assetId: String? = null
    var availableBalance: String? = null
    var inOrderBalance: String? = null
    /**
     * Read-only views over the balance fields that handlers fill in.
     */
    val totalValue: String? get() = balance
    val totalIdr: String? get() = estimateIdr
    val availableValue: String? get() = availableBalance
    val frozenValue: String? get() = inOrderBalance
    /**
     * Both are cleared by onDepositOpened. The properties network and network_id both read
     * networkId, and selected_network reads networkName.
     */
    var networkId: String? = null
    var networkName: String? = null
    val network: String? get() = networkId
    val network_id: String? get() = networkId
    val selected_network: String? get() = networkName

    /**
     * Alias for pendingRunnable, so a callback stored through it is the one onStop cancels.
     */
    var runnable: Runnable?
        get() = pendingRunnable
        set(value) { pendingRunnable = value }
    val offset: Int get() = historyOffset
    val pageLimit: Int get() = historyLimit

    /**
     * Entry points under the names the handler classes call; each one delegates to the method of
     * the fragment named in it.
     */
    fun refresh(loadFromServer: Boolean) = resetAndLoad(loadFromServer)

    fun navigateTo(map: HashMap<String, String>, destination: String) = navigateWithParams(map, destination)

    fun openActivityWithExtras(map: HashMap<String, String>, destination: String) = navigateWithParams(map, destination)

    fun setLoading(isLoading: Boolean) = setLoadingVisible(isLoading)

    fun setViewState(state: String) = showState(state)

    fun setPnlVisible(isVisible: Boolean) = setContentVisible(isVisible)

    /** The deposit screen has the chosen network and address; the next deposit picks afresh. */
    fun onDepositOpened() {
        networkId = null
        networkName = null
    }

    fun navigateWithParams(map: HashMap<String, String>, destination: String) {
        // Starts the named destination in a new task and passes the map as extras. requireContext
        // throws IllegalStateException if the fragment is detached.
        startActivityWithFlags(requireContext(), destination, Intent.FLAG_ACTIVITY_NEW_TASK, map)
    }

    /**
     * Swaps between the shimmer placeholder and the two value texts. Stopping the animation when
     * the shimmer is hidden keeps it from animating while it cannot be seen.
     */
    fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            binding.shimmerLoadingCardView.visibility = View.VISIBLE
            binding.shimmerLoadingCardView.startShimmerAnimation()
            binding.tvAssetValue.visibility =
                View.GONE
            binding.tvAssetBalance.visibility =
                View.GONE
        } else {
            binding.shimmerLoadingCardView.visibility = View.GONE
            binding.shimmerLoadingCardView.stopShimmerAnimation()
            binding.tvAssetValue.visibility =
                View.VISIBLE
            binding.tvAssetBalance.visibility =
                View.VISIBLE
        }
    }

    /**
     * The label, amount, change and separator of the unrealized PnL row are always shown or hidden
     * together.
     */
    fun setContentVisible(isVisible: Boolean) {
        binding.run {
            val visibility = if (isVisible) View.VISIBLE else View.GONE
            tvUnrealizedLabel.visibility = visibility
            tvPnl.visibility = visibility
            tvChange.visibility = visibility
            vSeparatorUnrealized.visibility = visibility
        }
    }

    /**
     * When hideBalance is true, the staking and asset texts become the masked placeholder followed
     * by the uppercased unit, the rupiah line wraps the same placeholder, and the change text
     * becomes the masked currency string. Otherwise the real amounts are formatted. In both cases
     * the trailing eye icon is switched and the adapter is told to redraw every row.
     */
    fun updateBalanceVisibility(hideBalance: Boolean) {
        if (hideBalance) {
            val cryptoAmountMasked =
                hostContext.resources.getString(
                    R.string.format_concat_two_string,
                    hostContext.resources.getString(CommonR.string.default_hide_balance),
                    coinDisplayName?.uppercase()
                )
            // The icon comes from a theme attribute, which needs a live context, so it is skipped
            // when the fragment is detached; the texts are still updated.
            context?.let { ctx ->
                val imageResource =
                    resolveThemeAttr(CommonR.attr.iconWalletEyeClosed, ctx).resourceId
                binding.tvAssetValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageResource, 0)
            }
            binding.tvValueStaking.text = cryptoAmountMasked
            binding.tvAssetValue.text = cryptoAmountMasked
            binding.tvAssetBalance.text =
                hostContext.resources.getString(
                    R.string.format_estimate_indonesia_rupiah,
                    hostContext.resources.getString(CommonR.string.default_hide_balance)
                )
            binding.tvChange.text =
                hostContext.resources.getString(CommonR.string.default_hide_balance_currency)
        } else {
            context?.let { ctx ->
                val imageResource =
                    resolveThemeAttr(CommonR.attr.iconWalletEyeOpen, ctx).resourceId
                binding.tvAssetValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageResource, 0)
            }
            // The staking line formats defaultBalance, while the asset value below formats
            // balance; both are followed by the same uppercased unit.
            binding.tvValueStaking.text = hostContext.resources.getString(
                R.string.format_concat_two_string,
                SharedHelpers.formatCoinAmount(defaultBalance),
                coinDisplayName?.uppercase()
            )
            binding.tvAssetValue.text = hostContext.resources.getString(
                R.string.format_concat_two_string,
                balance?.let { SharedHelpers.formatCoinAmount(it) },
                coinDisplayName?.uppercase()
            )
            // estimateIdr goes through the rupiah formatter with a null second argument before it
            // is placed in the estimate template.
            binding.tvAssetBalance.text = hostContext.resources.getString(
                R.string.format_estimate_indonesia_rupiah,
                estimateIdr?.let { SharedHelpers.formatRupiah(it, null) }
            )
            binding.tvChange.text = defaultUnit
        }

        // notifyDataSetChanged rebinds all rows, because the masking flag affects every visible
        // item.
        historyAdapter.hideBalance = hideBalance
        historyAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the loader, then resets paging to offset 0 and clears the stored rows, so the request
     * starts from the first page. With loadFromServer false, only the reset happens and no request
     * is made.
     */
    fun resetAndLoad(loadFromServer: Boolean) {
        showState("loading")
        historyOffset = 0
        historyItems.clear()
        if (loadFromServer) {
            detailViewModel.loadAssetList(
                coinName.orEmpty(),
                historyLimit.toString(),
                historyOffset.toString()
            )
        }
    }

    /**
     * The switcher is stepped with showNext and compared against its lyHistoryEmpty and pbHistory
     * children. "loading" shows it and moves it off lyHistoryEmpty; "normal" hides it and shows
     * the list; any other string shows it and moves it off pbHistory. For example, "empty" while
     * pbHistory is current calls showNext once.
     */
    fun showState(state: String) = with(binding) {
        when (state) {
            "loading" -> {
                recyclerViewHistoryTrx.visibility = View.GONE
                vsHistoryAssetDetailPro.visibility = View.VISIBLE
                if (vsHistoryAssetDetailPro.currentView == lyHistoryEmpty) {
                    vsHistoryAssetDetailPro.showNext()
                }
            }

            "normal" -> {
                recyclerViewHistoryTrx.visibility = View.VISIBLE
                vsHistoryAssetDetailPro.visibility = View.GONE
                // The switcher is stepped off the progress bar even while hidden, so the next
                // state that shows it starts from the child it expects.
                if (vsHistoryAssetDetailPro.currentView == pbHistory) {
                    vsHistoryAssetDetailPro.showNext()
                }
            }

            else -> {
                recyclerViewHistoryTrx.visibility = View.GONE
                vsHistoryAssetDetailPro.visibility = View.VISIBLE
                if (vsHistoryAssetDetailPro.currentView == pbHistory) {
                    vsHistoryAssetDetailPro.showNext()
                }
            }
        }
    }

    /**
     * EventBus throws if the same subscriber registers twice, so registration is checked first;
     * onStart does the same check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The subscription ends only here. onStop does not unregister, so events still arrive between
     * stop and destroy.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * The shimmer is stopped and the shared layoutManager detached while the binding is still
     * valid, before super tears the view down.
     */
    override fun onDestroyView() {
        binding.shimmerLoadingCardView.stopShimmerAnimation()
        binding.recyclerViewHistoryTrx.layoutManager = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread. Events that arrive without a view are dropped because the
     * binding cannot be touched; isConnected true masks the balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: ConnectionEvent) {
        if (view == null) return
        updateBalanceVisibility(data.isConnected)
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses.
     * At -300, the shimmer's z becomes abs(-300 / 30f) = 10 and the icon alpha becomes 0.9 + (-300
     * / 1000f) = 0.6. The work only runs while attached.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        runIfAttached {
            runSafely {
                binding.shimmerLoadingEarn.z = abs(verticalOffset / 30.toFloat())
                binding.ivIcon.alpha = 0.9f + verticalOffset / 1000.0f
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up the latest PnL detail each time the screen returns to the foreground.
        assetDetail = FundUseCase.pnlLiveData.value
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes only the callback stored in pendingRunnable; nothing is removed if it is null.
        pendingRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All setup runs only while attached, since the later steps need hostContext, the
        // arguments and the view lifecycle.
        runIfAttached {
            // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
            // destroyed and are not doubled when it is recreated.
            detailViewModel.currencyState.observe(viewLifecycleOwner, WalletStateObserver(this))
            detailViewModel.assetListState.observe(viewLifecycleOwner, androidx.lifecycle.Observer(AssetListResultHandler(this)))
            detailViewModel.addressLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(DepositResultHandler(this)))
            detailViewModel.historyState.observe(viewLifecycleOwner, LoadingStateObserver(this))

            // requireArguments throws IllegalStateException if no arguments were set; missing
            // string keys leave the fields null.
            coinName = requireArguments().getString("coin_name")
            coinDisplayName = requireArguments().getString("coin_display_name")
            coinFullName = requireArguments().getString("coin_fullname")
            imgUrl = requireArguments().getString("img")
            imgPngUrl = requireArguments().getString("img_png")
            ndsStatus = requireArguments().getBoolean("nds_status")
            maintenanceStatus = requireArguments().getBoolean("maintenance_status")
            ndsInfo = requireArguments().getString("nds_info") ?: ""

            // Fills the asset_detail_info template with the full coin name.
            binding.tvAssetName.text = hostContext.resources.getString(R.string.asset_detail_info, coinFullName)

            // Applies the stored masking preference before any amounts arrive.
            updateBalanceVisibility(FundUseCase.isBalanceHidden(hostContext))

            binding.recyclerViewHistoryTrx.apply {
                layoutManager = this@CoinAssetDetailProFragment.layoutManager
                adapter = historyAdapter
            }
            historyAdapter.listener = this@CoinAssetDetailProFragment

            // FundUpdateEvent replaces this observer later, so a BooleanReloadAction keeps running
            // for each new value.
            VerificationState.earnEnabledAlias.observe(viewLifecycleOwner) { BooleanReloadAction(this).invoke(it) }

            // Find the asset with our coin name
            coinName?.let { name ->
                val assetData = FundUseCase.balanceResult.value?.assets?.find { it.name == name }
                if (assetData != null) {
                    val pictureContext = hostContext
                    // The picture loader is a shared instance that is created here only if none
                    // exists yet.
                    if (PictureLoader.instance == null) {
                        PictureLoader.instance = PictureLoader(pictureContext, true)
                    }
                    PictureLoader.instance?.requestBuilder?.load(assetData.image)?.into(binding.ivIcon)
                    // The PnL handler receives the matched asset along with the fragment.
                    VerificationState.sanctionsEnabledAlias.observe(viewLifecycleOwner, androidx.lifecycle.Observer(PnlBalanceHandler(this, assetData)))
                }
            }

            // Setup app bar
            binding.appbar.addOnOffsetChangedListener(this)

            // Setup click listeners
            binding.tvAssetName.setOnClickListener(AssetActionClickListener(this, 0))
            setSafeClickListener(binding.tvDeposit) { DepositClickAction(this).invoke(it) }
            setSafeClickListener(binding.tvWithdraw) { WithdrawClickAction(this).invoke(it) }
            setSafeClickListener(binding.tvMarket, AuthGatedClickLambda(this))
            binding.recyclerViewHistoryTrx.addOnScrollListener(AssetDetailScrollListener(this))
            // Pull-to-refresh goes through the dispatcher, which calls back into this fragment.
            binding.refreshPullDown.setOnRefreshListener(RefreshDispatchListener(this, 1))
            setSafeClickListener(binding.llInvestasiEarn, StakingNavigationLambda(this))
            binding.cbAttention.setOnClickListener(NavigationClickListener(this, 2))
            binding.tvAssetValue.setOnClickListener(AssetActionClickListener(this, 1))
            binding.tvUnrealizedLabel.setOnClickListener(FundMainClickListener(this, 1))

            // Initial load
            showState("loading")
            detailViewModel.loadAssetList(
                coinName.orEmpty(),
                historyLimit.toString(),
                historyOffset.toString()
            )

            // Fetch funds for this specific coin
            FundUseCase.loadFunds(hostContext, coinName.orEmpty(), true)
        }
    }

    /**
     * Inflates without a parent and looks up every required child by ID. Each successful lookup
     * continues; the first one that fails ends the run block with that ID. The success path
     * returns the binding from createBinding itself, so the code after run is reached only when a
     * view is missing.
     */
    override fun createBinding(): FragmentDetailAssetProBinding {
        val view =
            layoutInflater.inflate(R.layout.fragment_detail_asset_pro, null, false)
        // Required children are looked up in layout order; the first missing one is reported by its ID
        val missingId = run {
            // Some lookups only check that a view exists and keep no result, because the binding
            // constructor takes fewer views than are checked.
            val appbar = findChildView(R.id.appbar, view) as AppBarLayout? ?: return@run R.id.appbar
            val cbAttention = findChildView(R.id.cbAttention, view) as WarningBoxWithWebview?
                ?: return@run R.id.cbAttention
            // The layout root must be a CoordinatorLayout or this cast throws ClassCastException.
            // It is passed to the binding twice, as the root and as the coordinatorLayout field.
            val coordinatorLayout = view as CoordinatorLayout
            findChildView(R.id.clTabAction, view) as ConstraintLayout? ?: return@run R.id.clTabAction
            findChildView(R.id.clTop, view) as ConstraintLayout? ?: return@run R.id.clTop
            val clUnrealizedPnl = findChildView(R.id.clUnrealizedPnl, view) as ConstraintLayout?
                ?: return@run R.id.clUnrealizedPnl
            findChildView(R.id.collapsingTopWallet, view) as CollapsingToolbarLayout?
                ?: return@run R.id.collapsingTopWallet
            val ivIcon = findChildView(R.id.ivIcon, view) as ImageView? ?: return@run R.id.ivIcon
            findChildView(R.id.ivStaking, view) as ImageView? ?: return@run R.id.ivStaking
            findChildView(R.id.leftBorder, view) as Guideline? ?: return@run R.id.leftBorder
            val llInvestasiEarn = findChildView(R.id.llInvestasiEarn, view) as ConstraintLayout?
                ?: return@run R.id.llInvestasiEarn
            findChildView(R.id.llListHistory, view) as LinearLayout? ?: return@run R.id.llListHistory
            findChildView(R.id.llTabAction, view) as LinearLayout? ?: return@run R.id.llTabAction
            findChildView(R.id.llTotalAsset, view) as LinearLayout? ?: return@run R.id.llTotalAsset
            val lyHistoryEmpty = findChildView(R.id.lyHistoryEmpty, view) as LinearLayout?
                ?: return@run R.id.lyHistoryEmpty
            val pbHistory = findChildView(R.id.pbHistory, view) as ProgressBar? ?: return@run R.id.pbHistory
            val recyclerViewHistoryTrx = findChildView(R.id.recyclerViewHistoryTrx, view) as RecyclerView?
                ?: return@run R.id.recyclerViewHistoryTrx
            val refreshPullDown = findChildView(R.id.refreshPullDown, view) as CustomSwipeRefreshLayout?
                ?: return@run R.id.refreshPullDown
            findChildView(R.id.rightBorder, view) as Guideline? ?: return@run R.id.rightBorder
            val shimmerLoadingCardView = findChildView(R.id.shimmerLoadingCardView, view) as ShimmerLayout?
                ?: return@run R.id.shimmerLoadingCardView
            val shimmerLoadingEarn = findChildView(R.id.shimmerLoadingEarn, view) as ShimmerLayout?
                ?: return@run R.id.shimmerLoadingEarn
            findChildView(R.id.tbCollapse, view) as Toolbar? ?: return@run R.id.tbCollapse
            val tvAssetBalance = findChildView(R.id.tvAssetBalance, view) as TextView?
                ?: return@run R.id.tvAssetBalance
            val tvAssetName = findChildView(R.id.tvAssetName, view) as TextView? ?: return@run R.id.tvAssetName
            val tvAssetValue = findChildView(R.id.tvAssetValue, view) as TextView? ?: return@run R.id.tvAssetValue
            val tvChange = findChildView(R.id.tvChange, view) as TextView? ?: return@run R.id.tvChange
            val tvDeposit = findChildView(R.id.tvDeposit, view) as TextView? ?: return@run R.id.tvDeposit
            findChildView(R.id.tvLabelStaking, view) as TextView? ?: return@run R.id.tvLabelStaking
            val tvMarket = findChildView(R.id.tvMarket, view) as TextView? ?: return@run R.id.tvMarket
            val tvPnl = findChildView(R.id.tvPnl, view) as TextView? ?: return@run R.id.tvPnl
            val tvUnrealizedLabel = findChildView(R.id.tvUnrealizedLabel, view) as TextView?
                ?: return@run R.id.tvUnrealizedLabel
            val tvValueStaking = findChildView(R.id.tvValueStaking, view) as TextView?
                ?: return@run R.id.tvValueStaking
            val tvWithdraw = findChildView(R.id.tvWithdraw, view) as TextView? ?: return@run R.id.tvWithdraw
            findChildView<View>(R.id.vSeparatorLeft, view) ?: return@run R.id.vSeparatorLeft
            findChildView<View>(R.id.vSeparatorRight, view) ?: return@run R.id.vSeparatorRight
            val vSeparatorUnrealized = findChildView<View>(R.id.vSeparatorUnrealized, view)
                ?: return@run R.id.vSeparatorUnrealized
            val vsHistoryAssetDetailPro = findChildView(R.id.vsHistoryAssetDetailPro, view) as ViewSwitcher?
                ?: return@run R.id.vsHistoryAssetDetailPro
            return FragmentDetailAssetProBinding(
                coordinatorLayout,
                appbar,
                cbAttention,
                coordinatorLayout,
                clUnrealizedPnl,
                ivIcon,
                llInvestasiEarn,
                lyHistoryEmpty,
                pbHistory,
                recyclerViewHistoryTrx,
                refreshPullDown,
                shimmerLoadingCardView,
                shimmerLoadingEarn,
                tvAssetBalance,
                tvAssetName,
                tvAssetValue,
                tvChange,
                tvDeposit,
                tvMarket,
                tvPnl,
                tvUnrealizedLabel,
                tvValueStaking,
                tvWithdraw,
                vSeparatorUnrealized,
                vsHistoryAssetDetailPro
            )
        }
        // getResourceName yields the full package-qualified ID name, so the error names the
        // missing view. For example, with tvPnl absent, every earlier lookup succeeds and
        // R.id.tvPnl is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // History item clicks

    override fun onItemClick(item: HistoryTransaction?) {
        // Maps the four known history types to the transaction type strings the detail contract
        // expects. A null item or any other type gives null.
        val type = when (item?.historyType) {
            "deposit_coin" -> "deposit"
            "withdraw_coin" -> "withdraw"
            "buy_coin" -> "buy"
            "sell_coin" -> "sell"
            else -> null
        }

        runIfAttached {
            when (item?.historyType) {
                "deposit_coin", "withdraw_coin" -> {
                    // item is non-null here, because item?.historyType only matches one of these
                    // strings when item exists.
                    val contract = CoinTransactionNavigationContract(
                        item!!.unit,
                        item.id,
                        type,
                    )
                    // The contract chooses the destination activity class, and its JSON is passed
                    // as the launch model.
                    startActivityByName(
                        requireContext(),
                        contract.getDestinationClass(true),
                        contract.toJSON(),
                        null
                    )
                }

                "buy_coin", "sell_coin" -> {
                    // The whole history item is serialized with Gson and handed to the trade
                    // detail screen.
                    val contract = TradeDetailContract(
                        Gson().toJson(item)
                    )
                    startActivityByName(
                        requireContext(),
                        "id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity",
                        contract.toJSON(),
                        null
                    )
                }

                else -> {
                    // Null items and unrecognized types open nothing and show the failed_load
                    // toast instead.
                    showToast(hostContext, getString(R.string.failed_load), 104)
                }
            }
        }
    }

    /**
     * Joins the uppercased unit and the localized wallet-detail title, separated by one space.
     */
    override fun getPageTitle(): String =
        "${coinDisplayName?.uppercase()} ${hostContext.resources?.getString(R.string.title_detail_wallet_coin)}"

    /**
     * Delivered on the main thread; events are ignored when no view exists, because
     * viewLifecycleOwner is unavailable then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(onUpdateFundEvent: FundUpdateEvent) {
        if (view == null) return
        // Each event replaces the view's BooleanReloadAction observer. LiveData hands its current value
        // to a new observer once the view lifecycle is started.
        VerificationState.earnEnabledAlias.removeObservers(viewLifecycleOwner)
        VerificationState.earnEnabledAlias.observe(viewLifecycleOwner) { BooleanReloadAction(this).invoke(it) }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
        /**
         * Same value as DEFAULT_INDEX.
         */
        const val DEFAULT_INT = 0
    }
}
